package com.welrovan.cabletv.mode.http.bean.mediaassets

/**
 * 过滤对象
 */
data class Filter(
    val condition: String,
    val key: String,
    val value: String
)
