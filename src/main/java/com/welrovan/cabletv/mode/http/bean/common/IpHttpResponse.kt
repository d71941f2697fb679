package com.welrovan.cabletv.mode.http.bean.common

/**
 * Describe: IP相关请求返回
 */
data class IpHttpResponse(
    val errmsg: String,
    val errcode: Int,
    val data: Data?
)
