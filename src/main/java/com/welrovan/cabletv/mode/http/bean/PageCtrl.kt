package com.welrovan.cabletv.mode.http.bean

/*
*分页信息
*
* */
data class PageCtrl(
    val cur_page: String,
    val total_page: Int,
    val total_rows: String
)
