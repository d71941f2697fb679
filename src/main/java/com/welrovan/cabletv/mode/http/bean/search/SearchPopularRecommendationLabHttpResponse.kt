/*
 * Models a search reply carrying an optional error and keyword strings.
 */
package com.welrovan.cabletv.mode.http.bean.search

/**
 * Both fields are nullable, so callers must handle either being absent.
 */
data class SearchPopularRecommendationLabHttpResponse(
    val error: com.welrovan.cabletv.mode.http.bean.Error?,
    val search_keyword: List<String>?
)
