package com.welrovan.cabletv.mode.http.bean.user

import com.google.gson.annotations.SerializedName

/**
 * Describe: 历史记录 与 收藏 对应的列表信息对象
 */
data class HistoryAndCollectMediaListInfo(
        @SerializedName("il")
        val data:List<HistoryAndCollectMediaAssetsInfo>?,
        val rows:Int
)
