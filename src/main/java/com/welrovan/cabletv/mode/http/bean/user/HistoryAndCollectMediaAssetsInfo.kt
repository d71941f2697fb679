/*
 * Pairs an item's id, name, type and three image strings with its nested detail record in
 * arg_list.
 */
package com.welrovan.cabletv.mode.http.bean.user

data class HistoryAndCollectMediaAssetsInfo(
    val arg_list: HistoryAndCollectMediaAssetsDetailInfo,
    val id: String,
    val img_h: String,
    val img_s: String,
    val img_v: String,
    val name: String,
    val type: String
)
