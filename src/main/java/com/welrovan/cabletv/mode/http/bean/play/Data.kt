/*
 * Payload of a play-info response: optional result and untyped version.
 */
package com.welrovan.cabletv.mode.http.bean.play

data class Data(
    val result: Result?,
    val version: Any
)
