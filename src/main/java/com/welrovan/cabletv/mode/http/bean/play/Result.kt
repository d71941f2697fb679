/*
 * Wraps a nullable list of Protocol entries inside Data.
 */
package com.welrovan.cabletv.mode.http.bean.play

data class Result(
    val protocol: List<Protocol>?
)
