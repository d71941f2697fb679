package com.welrovan.cabletv.mode.http.bean.mediaassets

import com.google.gson.annotations.SerializedName
import com.welrovan.cabletv.mode.http.bean.PageCtrl

/**
 * 分类条件内容列表详情
 */
data class MediaAssetsFilterInfo(
    @SerializedName("il")
    val mediaAssetsInfoList : List<MediaAssetsInfo>?,
    @SerializedName("page_ctrl")
    val page: PageCtrl
)
