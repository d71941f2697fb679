/*
 * Holds an integer auth_code and the optional list object il.
 */
package com.welrovan.cabletv.mode.http.bean.search

data class SearchHttpResponseData(
    val auth_code: Int,
    val il: SearchHttpResponseDataList?
)
