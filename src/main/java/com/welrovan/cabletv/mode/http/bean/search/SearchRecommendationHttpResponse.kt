/*
 * Groups an optional Error, a non-null total and a nullable wikis list.
 */
package com.welrovan.cabletv.mode.http.bean.search

import com.welrovan.cabletv.mode.http.bean.Error

data class SearchRecommendationHttpResponse(
    val error: Error?,
    val total: Int,
    val wikis: List<SearchMediaAssetsWiki>?
)
