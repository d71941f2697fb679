/*
 * Describes one EPG entry, with most of its string fields nullable.
 */
package com.welrovan.cabletv.mode.http.bean.live

/**
 * appointment, playing and poster are typed Any, so callers must cast them before use.
 */
data class NextEPG(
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
