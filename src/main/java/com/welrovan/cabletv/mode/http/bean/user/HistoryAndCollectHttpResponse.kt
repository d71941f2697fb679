/*
 * Pairs an optional HistoryAndCollectMediaListInfo payload in l with an optional ResultState, and
 * both need null checks before use.
 */
package com.welrovan.cabletv.mode.http.bean.user

import com.welrovan.cabletv.mode.http.bean.ResultState

data class HistoryAndCollectHttpResponse(
    val l: HistoryAndCollectMediaListInfo?,
    val result: ResultState?
)
