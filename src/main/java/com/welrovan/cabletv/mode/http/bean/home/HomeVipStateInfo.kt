/*
 * Holds two nullable image strings and a watch_focus string that cannot be null.
 */
package com.welrovan.cabletv.mode.http.bean.home

data class HomeVipStateInfo(
    val img_default: String?,
    val img_focus: String?,
    val watch_focus: String
)
