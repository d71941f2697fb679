/*
 * Holds one focus media item: nullable text fields plus four integer fields that cannot be null.
 */
package com.welrovan.cabletv.mode.http.bean.home

data class HomeFocusMediaInfo(
    val id: String?,
    val name: String?,
    val import_id: String?,
    val series_flag: Int,
    val view_type: Int,
    val new_index: Int,
    val all_index: Int,
    val watch_focus: String?,
    val index_desc: String?
)
