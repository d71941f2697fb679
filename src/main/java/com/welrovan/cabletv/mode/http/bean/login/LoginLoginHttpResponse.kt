/*
 * Holds a login reply: an optional LoginResult plus return code and message.
 */
package com.welrovan.cabletv.mode.http.bean.login

/**
 * Every field has a default, so it can be built with no arguments.
 */
data class LoginLoginHttpResponse(
    var result:com.welrovan.cabletv.mode.http.bean.login.LoginResult? = null,
    var retcode:String = "",
    var retmsg:String = ""
)
