/*
 * Immutable holder for an avatar, id and title, all strings.
 */
package com.welrovan.cabletv.mode.http.bean.search

data class SearchRecommendDirector(
    val avatar: String,
    val id: String,
    val title: String
)
