package com.welrovan.cabletv.mode.http.bean.mediaassets

import com.welrovan.cabletv.mode.http.bean.ResultState

/**
 * 媒资推荐广告响应数据
 */
data class MediaAssetsRecommendAdHttpResponse(
    val l: RecommendAdInfo?,
    val result: ResultState?
)
