package com.welrovan.cabletv.mode.http.bean.login

//登陆结果返回数据体
data class LoginResult(
    val busiData: BusiData?,
    val processSerial: String,
    val token: String,
    val uuid: String,
    val expire: Long,
    val refreshToken: String,
    val rtExpire: Long,
    var isTemporaryUser:Int,
    val serviceCode:String,
    val contentId:String,
    val ppvId:String,
    val productList:String?,
    var passWord:String?
)
