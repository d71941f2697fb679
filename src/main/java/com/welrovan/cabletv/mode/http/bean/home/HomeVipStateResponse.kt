/*
 * Nests an optional HomeVipInfo list under nullable id, name and mode.
 */
package com.welrovan.cabletv.mode.http.bean.home

data class HomeVipStateResponse(
    val id: String?,
    val name: String?,
    val mode: String?,
    val data: List<HomeVipInfo>?
)
