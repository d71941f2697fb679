package com.welrovan.cabletv.mode.http.bean.mediaassets

/**
 * 过滤描述
 */
data class LabBean(
    val filter: Filter?,
    val ids: List<Any>,
    val name: String,
    val type: Int
)
