/*
 * Describes one category: only id and name must be given, and every other field, including the
 * child list, defaults to null.
 */
package com.welrovan.cabletv.mode.http.bean.mediaassets

data class Category(
    val id: String,
    val name: String,
    val special_poster_width: String?=null,
    val third_id: String?=null,
    val type: String?=null,
    val is_enable_area_channel_feature: String?=null,
    val child_category_list: List<ChildCategory>? = null,
)
