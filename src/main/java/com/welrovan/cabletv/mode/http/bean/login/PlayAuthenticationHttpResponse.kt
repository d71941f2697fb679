/*
 * Holds a play-authentication reply: a retcode and retmsg that can never be null, and a result
 * that may be null.
 */
package com.welrovan.cabletv.mode.http.bean.login

data class PlayAuthenticationHttpResponse(val result: LoginResult?,
                                          val retcode: String, val retmsg: String)
