/*
 * Holds one live channel's data, with its current and next guide entries and its replay, shift and
 * rights flags.
 */
package com.welrovan.cabletv.mode.http.bean.live

data class Result(
    val channelCode: Any,
    val channelId: String?,
    val channelName: String?,
    val currentEPG: CurrentEPG?,
    val iconPhone: Any,
    val iconStb: String,
    val nextEPG: NextEPG?,
    val number: Int,
    val replay: Boolean,
    val replayDays: Int,
    val rights: Boolean,
    val serviceId: Any,
    val shift: Boolean,
    val tsId: Any
)
