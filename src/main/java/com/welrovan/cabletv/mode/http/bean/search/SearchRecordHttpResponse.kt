/*
 * Pairs a nullable record-list wrapper with a nullable ResultState.
 */
package com.welrovan.cabletv.mode.http.bean.search

import com.welrovan.cabletv.mode.http.bean.ResultState

data class SearchRecordHttpResponse(
    //返回的结果
    val l: SearchRecordListInfos?,
    val result: ResultState?
)
