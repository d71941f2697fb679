/*
 * Pairs a reason string with an integer state value in one result.
 */
package com.welrovan.cabletv.mode.http.bean.common

data class ResultBean(val reason: String, val state: Int)
