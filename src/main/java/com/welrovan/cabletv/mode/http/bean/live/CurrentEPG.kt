/*
 * Holds an entry's ids, name, times and status; every String may be null, while appointment,
 * playing and poster are untyped Any values.
 */
package com.welrovan.cabletv.mode.http.bean.live

data class CurrentEPG(
    val appointment: Any,
    val channelId: String?,
    val duration: Int,
    val endTime: String?,
    val endTimeStamps: String?,
    val epgId: String?,
    val epgName: String?,
    val episodeNumber: String?,
    val playing: Any,
    val poster: Any,
    val startTime: String?,
    val startTimeStamps: String?,
    val status: Int
)
