/*
 * Error payload that pairs a numeric code with its info text.
 */
package com.welrovan.cabletv.mode.http.bean

data class Error(
    val code: Int,
    val info: String,
)
