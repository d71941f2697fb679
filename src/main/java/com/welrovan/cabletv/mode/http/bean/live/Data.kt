/*
 * A page of Result items with index, size, total count and version.
 */
package com.welrovan.cabletv.mode.http.bean.live

data class Data(
    val pageIndex: Int,
    val pageSize: Int,
    val results: List<Result>,
    val totalCount: Int,
    val version: Any
)
