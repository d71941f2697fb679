/*
 * Carries nullable intent and poster strings plus an Int type code.
 */
package com.welrovan.cabletv.mode.http.bean.home.exit

data class ArgInfo(
    val intent: String?,
    val poster: String?,
    val type: Int)
