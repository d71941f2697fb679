/*
 * One entry pairing pramKey with pramValue, plus version and a nullable rank.
 */
package com.welrovan.cabletv.mode.http.bean.home

data class DataBean(
    val version: String?,
    val pramKey: String?,
    val pramValue: String?,
    val rank: Int?
)
