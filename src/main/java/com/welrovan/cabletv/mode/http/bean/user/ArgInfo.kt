/*
 * Bundles the intent and poster strings with an integer type, and implements java.io.Serializable
 * so instances can be serialized whole.
 */
package com.welrovan.cabletv.mode.http.bean.user

import java.io.Serializable

data class ArgInfo(
    val intent:String,
    val poster:String,
    val type :Int
):Serializable
