/*
 * Pairs a Result with a HomeFocusMedia payload that may be null.
 */
package com.welrovan.cabletv.mode.http.bean.home

data class HomeFocusMediaResponse(
    val l: HomeFocusMedia?,
    val result: Result
)
