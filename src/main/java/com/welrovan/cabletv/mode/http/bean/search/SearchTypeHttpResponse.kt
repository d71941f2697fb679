/*
 * Pairs an optional SearchTypeHttpResponseData payload in l with an optional ResultState, so
 * callers must null-check both.
 */
package com.welrovan.cabletv.mode.http.bean.search

import com.welrovan.cabletv.mode.http.bean.ResultState

data class SearchTypeHttpResponse(
    val l: SearchTypeHttpResponseData?,
    val result: ResultState?
)
