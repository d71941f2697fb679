/*
 * Result payload that holds a state value together with its reason text.
 */
package com.welrovan.cabletv.mode.http.bean

data class ResultState(
    val reason: String,
    val state: String,
)
