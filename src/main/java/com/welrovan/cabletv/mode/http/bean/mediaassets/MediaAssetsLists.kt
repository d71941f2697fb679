/*
 * One page of media assets: category info, items from key "il" and paging control from
 * "page_ctrl"; only the item list can be reassigned.
 */
package com.welrovan.cabletv.mode.http.bean.mediaassets

import com.google.gson.annotations.SerializedName
import com.welrovan.cabletv.mode.http.bean.CategoryInfo
import com.welrovan.cabletv.mode.http.bean.PageCtrl

/**
 * 媒资列表 list
 */
class MediaAssetsLists(
   @SerializedName("category_info")
   val categoryInfo : CategoryInfo,
   @SerializedName("il")
   var mediaAssetsInfoList : List<MediaAssetsInfo>,
   @SerializedName("page_ctrl")
   val page: PageCtrl
){
   /**
    * Each item prints through its own toString.
    */
   override fun toString(): String {
        return "MediaAssetsLists(categoryInfo=$categoryInfo, mediaAssetsInfoList=$mediaAssetsInfoList, page=$page)"
    }
}
