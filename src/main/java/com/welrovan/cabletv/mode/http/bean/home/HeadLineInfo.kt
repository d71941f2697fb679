/*
 * One headline item with id, name, type and img_v, all nullable strings.
 */
package com.welrovan.cabletv.mode.http.bean.home

data class HeadLineInfo(
    val id: String?,
    val img_v: String?,
    val name: String?,
    val type: String?
)
