/*
 * Holds count, totalpage, view type fields and a nullable SearchMediaAssetsInfoBean list.
 */
package com.welrovan.cabletv.mode.http.bean.search

data class SearchHttpResponseDataList(
    val count: Int,
    val list: List<SearchMediaAssetsInfoBean>?,
    val totalpage: Int,
    val view_type_id: String,
    val view_type_name: String
)
