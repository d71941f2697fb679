/*
 * Holds an IP with provider and area names, all declared non-null.
 */
package com.welrovan.cabletv.mode.http.bean.common

data class IpResult(
    val ip: String,
    val providerName: String,
    val areaName: String
)
