/*
 * Pairs a count with a Channel list; the count is never checked against the list's size.
 */
package com.welrovan.cabletv.mode.http.bean.live

data class LBean(
    val count: Int,
    val il: List<Channel>
)
