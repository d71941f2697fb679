package com.welrovan.cabletv.mode.http.bean.mediaassets

import com.welrovan.cabletv.mode.http.bean.ResultState

/**
 * 处理媒资大分类数据
 */
data class MediaAssetsTypeHttpResponse(
    val arg_list: ArgList? = null,
    val img_icon: String? = null,
    val category_name: String? = null,
    val id: String? = null,
    val name: String? = null,
    val result: ResultState? = null,
    val type: String? = null

)
