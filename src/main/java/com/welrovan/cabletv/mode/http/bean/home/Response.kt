/*
 * Pairs an Int state with reason text that may be null.
 */
package com.welrovan.cabletv.mode.http.bean.home

data class Response (val state: Int, val reason: String?)
