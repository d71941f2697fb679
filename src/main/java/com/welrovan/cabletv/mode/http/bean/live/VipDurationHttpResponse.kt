/*
 * Wraps a mutable list of order records together with a return code and message.
 */
package com.welrovan.cabletv.mode.http.bean.live

data class VipDurationHttpResponse(
    val order_info: MutableList<VipInfoBean>,
    val return_message: String?,
    val return_code: String?
)
