/*
 * Holds EpgInfoBean results and a total count, with no paging fields.
 */
package com.welrovan.cabletv.mode.http.bean.live

data class DataBean(
    val results: List<EpgInfoBean>,
    val totalCount: Int,
    val version: Any
)
