/*
 * Named protocol; its transcodes list maps from the JSON key transcode.
 */
package com.welrovan.cabletv.mode.http.bean.play

import com.google.gson.annotations.SerializedName

data class Protocol(
    val name: String,
    @SerializedName("transcode")
    val transcodes: List<Transcode>,
    var mTempTranscode: Transcode?
)
