/*
 * Groups four non-null strings: address, frequency, relationChannel and serverId.
 */
package com.welrovan.cabletv.mode.http.bean.live

data class ExtInfoList(
    val address: String,
    val frequency: String,
    val relationChannel: String,
    val serverId: String
)
