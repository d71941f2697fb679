package com.welrovan.cabletv.mode.http.bean.search

/**
 * mediaAssetsWiki	object	媒资
 * id	string	wiki媒资的主键id
 * posters	array<string>	竖版海报
 * cover	string	横版海报
 * info	object	当前媒资的info信息
 * model	string
 * desc	string	视频简介
 * title	string	视频标题
 * vod_id	int	wiki的vodid
 * sp	object	供应商信息
 * sp_url	object	供应商信息的图片路径
 * out_id	string	外部关联id
 * tags	array<string>	标签
 */
data class SearchMediaAssetsWiki(
    val cover: String,
    val desc: String,
    val id: String,
    val info: SearchRecommendInfo,
    val model: String,
    val out_id: String,
    val posters: List<String>,
    val sp: Any,
    val sp_url: Any,
    val tags: List<String>,
    val title: String,
    val vod_id: Int
)
