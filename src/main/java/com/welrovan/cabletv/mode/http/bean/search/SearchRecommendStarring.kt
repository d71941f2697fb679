/*
 * Same three string fields as SearchRecommendDirector, but a distinct type.
 */
package com.welrovan.cabletv.mode.http.bean.search

data class SearchRecommendStarring(
    val avatar: String,
    val id: String,
    val title: String
)
