/*
 * Wraps a nullable list of SearchRecordLab entries, so callers must null-check it.
 */
package com.welrovan.cabletv.mode.http.bean.search

data class SearchRecordListInfos(
    //返回的结果
    val il: List<SearchRecordLab>?,
)
