package com.welrovan.cabletv.mode.http.bean.search

/**
 * All properties are var, so changing one alters hashCode while the object sits in a hashed
 * collection.
 */
data class SearchRecordLab(
    var add_time: String,
    var video_name: String,
    var userId: String
) {
    // Declared outside the constructor, so it takes no part in equals, hashCode or copy
    var id: Int = 0
}
