package com.welrovan.cabletv.mode.http.bean.login

//登陆请求的结果model
data class LoginRegisterHttpResponse(
    val respCode: String,
    val respDesc: String,
    val result: Result?
)
