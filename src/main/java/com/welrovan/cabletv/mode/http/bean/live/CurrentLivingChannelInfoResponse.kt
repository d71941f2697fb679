/*
 * Wraps a Data payload with an errcode; errmsg defaults to null.
 */
package com.welrovan.cabletv.mode.http.bean.live

data class CurrentLivingChannelInfoResponse(
    val data: Data,
    val errcode: Int,
    val errmsg: String? = null
)
