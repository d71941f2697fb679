/*
 * Has the same fields as CurrentEPG, but its Strings are non-null and poster is typed as Poster
 * rather than Any.
 */
package com.welrovan.cabletv.mode.http.bean.live

data class EpgInfoBean(
    val appointment: Any,
    val channelId: String,
    val duration: Int,
    val endTime: String,
    val endTimeStamps: String,
    val epgId: String,
    val epgName: String,
    val episodeNumber: String,
    val playing: Any,
    val poster: Poster,
    val startTime: String,
    val startTimeStamps: String,
    val status: Int
)
