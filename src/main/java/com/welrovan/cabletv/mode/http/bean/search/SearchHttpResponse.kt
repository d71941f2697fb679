/*
 * Search reply: optional data under l and an optional ResultState.
 */
package com.welrovan.cabletv.mode.http.bean.search

import com.welrovan.cabletv.mode.http.bean.ResultState

data class SearchHttpResponse(
    val l: SearchHttpResponseData?,
    val result: ResultState?
)
