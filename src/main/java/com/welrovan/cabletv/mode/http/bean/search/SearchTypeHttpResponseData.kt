/*
 * Holds an integer auth_code and a nullable list of SearchHttpResponseDataList items in il.
 */
package com.welrovan.cabletv.mode.http.bean.search

data class SearchTypeHttpResponseData(
    val auth_code: Int,
    val il: List<SearchHttpResponseDataList>?
)
