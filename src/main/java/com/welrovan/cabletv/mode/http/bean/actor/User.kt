package com.welrovan.cabletv.mode.http.bean.actor

/**
 * Describe: 用户信息
 */
data class User(val userid: String)
