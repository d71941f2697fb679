/*
 * Reports this app's download rate as text by comparing the current received-byte count with the
 * one saved by the previous call, so every call also updates the shared baseline fields.
 */
package com.welrovan.cabletv.player.util

import android.content.Context
import android.net.TrafficStats

object NetSpeedUtil {
    var lastTotalRxBytes: Long =0
    var lastTimeStamp: Long = 0
    /**
     * 获取下载速度,返回String类型够直接使用
     */
    @JvmStatic
    fun getNetSpeed(context: Context):String {
        val nowTotalRxBytes: Long = if (TrafficStats.getUidRxBytes(context.applicationInfo.uid) == TrafficStats.UNSUPPORTED.toLong()) {
            0
        } else {
            TrafficStats.getUidRxBytes(context.applicationInfo.uid) / 1024 //转为KB
        }
        val nowTimeStamp = System.currentTimeMillis()
        // Kilobytes over elapsed milliseconds, scaled by 1000 to seconds; for example 512 more KB
        // over 2000 ms gives 512*1000/2000 = 256.
        val speed = (nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp) //毫秒转换
        lastTimeStamp = nowTimeStamp
        lastTotalRxBytes = nowTotalRxBytes
        return "$speed kb/s"
    }

}
