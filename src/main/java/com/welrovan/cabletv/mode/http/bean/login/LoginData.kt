package com.welrovan.cabletv.mode.http.bean.login

// 登录参数类
data class LoginData(
    val tokenCode:String, // 服务端动态密码
    val custId:String, // 用户ID
    val orderId:String, // 订单ID
    val subscriberInsId:String, // 子用户ID
    val voucherContent:String //鉴权串
)
