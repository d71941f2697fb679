/*
 * One ad entry: name, image URL and intent, none nullable.
 */
package com.welrovan.cabletv.mode.http.bean.mediaassets

data class RecommendAd(
    val name: String,
    val img_url: String,
    val intent: String
)
