package com.welrovan.cabletv.mode.http.bean.mediaassets

import com.google.gson.annotations.SerializedName
import com.welrovan.cabletv.mode.http.bean.ResultState

/**
 * 媒体资源 标签 类
 */
data class MediaAssetsLabHttpResponse(

   @SerializedName("l")
   val data : LabLists?,
   val result: ResultState?,
)
