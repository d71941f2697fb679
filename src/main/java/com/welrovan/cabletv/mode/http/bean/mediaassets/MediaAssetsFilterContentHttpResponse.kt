package com.welrovan.cabletv.mode.http.bean.mediaassets

import com.welrovan.cabletv.mode.http.bean.ResultState

/**
 * 分类条件下内容列表
 */
data class MediaAssetsFilterContentHttpResponse(
    val i : MediaAssetsFilterCategoryInfo,
    val l : MediaAssetsFilterInfo?,
    val result: ResultState?
)
