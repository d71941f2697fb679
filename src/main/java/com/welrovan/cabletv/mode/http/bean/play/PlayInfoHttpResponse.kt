/*
 * Play-info reply: optional Data payload plus an error code and message.
 */
package com.welrovan.cabletv.mode.http.bean.play

data class PlayInfoHttpResponse(
    val data: Data?,
    val errcode: Int,
    val errmsg: String
)
