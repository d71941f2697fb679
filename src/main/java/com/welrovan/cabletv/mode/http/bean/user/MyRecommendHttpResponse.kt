/*
 * Serializable response holding a nullable list of recommendation entries plus the ret and retInfo
 * strings.
 */
package com.welrovan.cabletv.mode.http.bean.user

import java.io.Serializable

data class MyRecommendHttpResponse(
        val list: List<MyRecommendHttpResponseInfo>?,
        val ret: String,
        val retInfo: String
) : Serializable
