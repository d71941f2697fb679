package com.welrovan.cabletv.mode.http.bean.search

/**
 * mediaAssetsInfo	object	媒资信息
 * vodId	string	节目id
 * categoryId	string	第一级栏目id
 * categoryThirdId	string	第三级栏目id
 * assetsId	string	资源id
 * viewType	int	集合类型
 * categoryName	string	第一级栏目名称
 */
data class SearchMediaAssetsInfoBean(
    val all_index: Int,
    val asset_import_id: String,
    val assists_id: String,
    val category_id: String,
    val category_name: String,
    val category_third_id: String,
    val click_effect: Int,
    val is_pay: Int,
    val jump_detail_type: Int,
    val new_index: Int,
    val pay_desc: String,
    val pay_mark: Int,
    val pay_mark_url: String,
    val preview_flag: Int,
    val preview_time: Int,
    val product_list: List<Any>,
    val series_flag: Int,
    val view_type: Int,
    val vod_id: String,
    val vod_name: String,
    val vod_type: Int,
    val image_v: String
)
