/*
 * Combines a ResultBean with an LBean value; both are non-null, read-only constructor properties.
 */
package com.welrovan.cabletv.mode.http.bean.live

import com.welrovan.cabletv.mode.http.bean.common.ResultBean

data class ChannelInfoHttpResponse(
    val l : LBean,
    val result : ResultBean
)
