/*
 * Nested category entry; unlike Category, every field is a non-null String with no default.
 */
package com.welrovan.cabletv.mode.http.bean.mediaassets

data class ChildCategory(
    val id: String,
    val img_content_background: String,
    val is_enable_area_channel_feature: String,
    val name: String,
    val special_poster_width: String,
    val third_id: String,
    val type: String
)
