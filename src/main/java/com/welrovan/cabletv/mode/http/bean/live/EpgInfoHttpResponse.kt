/*
 * Carries a DataBean payload together with an integer error code and message.
 */
package com.welrovan.cabletv.mode.http.bean.live

data class EpgInfoHttpResponse(
    val data: DataBean,
    val errcode: Int,
    val errmsg: String
)
