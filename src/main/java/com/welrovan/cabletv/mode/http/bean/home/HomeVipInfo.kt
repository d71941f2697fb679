/*
 * Groups a list of HomeVipStateInfo that cannot be null under a nullable id and name.
 */
package com.welrovan.cabletv.mode.http.bean.home

data class HomeVipInfo(
    val id: String?,
    val name: String?,
    val data: List<HomeVipStateInfo>
)
