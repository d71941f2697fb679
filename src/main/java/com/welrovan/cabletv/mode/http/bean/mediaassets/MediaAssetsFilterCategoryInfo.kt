package com.welrovan.cabletv.mode.http.bean.mediaassets

import com.welrovan.cabletv.mode.http.bean.CategoryInfo

/**
 * 获取媒资筛选分类信息
 */
data class MediaAssetsFilterCategoryInfo(
    val category_info: CategoryInfo
)
