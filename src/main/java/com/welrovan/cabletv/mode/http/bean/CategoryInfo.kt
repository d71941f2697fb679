package com.welrovan.cabletv.mode.http.bean

//分类信息
data class CategoryInfo(
    val begin_time: String,
    val end_time: String,
    val rank_name: String,
    val ui_style: String,
    val img_content_background: String,
    val img0: String
)
