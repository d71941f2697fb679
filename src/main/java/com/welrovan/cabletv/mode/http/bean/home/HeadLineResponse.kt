/*
 * Pairs a Response with HeadLineData, which may be null.
 */
package com.welrovan.cabletv.mode.http.bean.home

data class HeadLineResponse(
    val result: Response,
    val l: HeadLineData?
)
