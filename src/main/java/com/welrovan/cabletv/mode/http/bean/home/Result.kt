/*
 * Holds the same fields as Response, but the constructor takes reason first.
 */
package com.welrovan.cabletv.mode.http.bean.home

data class Result (val reason: String?, val state: Int)
