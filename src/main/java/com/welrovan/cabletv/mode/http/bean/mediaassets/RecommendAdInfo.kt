/*
 * Gson fills the nullable ad list from the JSON key il.
 */
package com.welrovan.cabletv.mode.http.bean.mediaassets

import com.google.gson.annotations.SerializedName

data class RecommendAdInfo(
    @SerializedName("il")
    val mediaAssetsInfoList: List<RecommendAd>?
)
