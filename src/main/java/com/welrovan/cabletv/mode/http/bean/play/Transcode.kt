/*
 * Transcode entry; id, name and url may each be null.
 */
package com.welrovan.cabletv.mode.http.bean.play

data class Transcode(
    val id: String?,
    val name: String?,
    val url: String?
)
