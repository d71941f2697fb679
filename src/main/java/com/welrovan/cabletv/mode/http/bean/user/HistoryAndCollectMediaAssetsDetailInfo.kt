/*
 * Holds one media asset's detail attributes as an immutable value, carried as arg_list by
 * HistoryAndCollectMediaAssetsInfo; beyond data-class equality, toString and copy it has no
 * behaviour.
 */
package com.welrovan.cabletv.mode.http.bean.user

/**
 * All properties are non-nullable; counts such as collect_count stay Strings and video_all_index
 * is Any, so callers must convert or type-check them.
 */
data class HistoryAndCollectMediaAssetsDetailInfo(
    val add_time: String,
    val category_third_id: String,
    val click_effect: Int,
    val collect_count: String,
    val copyright_begin_date: String,
    val copyright_date: String,
    val cp_id: String,
    val extension_field: String,
    val import_id: String,
    val index_ui_style: String,
    val is_show_new_index: Int,
    val jump_detail_type: Int,
    val new_index_release_time: String,
    val online: String,
    val platform_type: String,
    val play_count_v2: String,
    val point: String,
    val release_time: String,
    val user_score: Int,
    val version: String,
    val video_actor: String,
    val video_all_index: Any,
    val video_director: String,
    val video_id: String,
    val video_index: Int,
    val video_kind: String,
    val video_new_index: Int,
    val video_type: String,
    val view_type: String,
    val w_release_time: String
)
