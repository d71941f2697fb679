/*
 * One serializable recommendation entry with id, name and category_id strings and an ArgInfo
 * argument object.
 */
package com.welrovan.cabletv.mode.http.bean.user

import java.io.Serializable

data class MyRecommendHttpResponseInfo(
    val arg_info: ArgInfo,
    val category_id: String,
    val id: String,
    val name: String
) : Serializable
