/*
 * Pairs a code and a msg with data, which is a LoginData that may be null.
 */
package com.welrovan.cabletv.mode.http.bean.login

data class Result(val code: String, val data: LoginData?, val msg: String)
