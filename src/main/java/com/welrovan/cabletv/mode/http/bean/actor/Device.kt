package com.welrovan.cabletv.mode.http.bean.actor

/**
 * Describe: 设备信息
 */
data class Device(val dnum: String)
