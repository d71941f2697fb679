/*
 * Immutable snapshot of the headlines screen, with separate load statuses for the activity, page
 * and video areas. Every field has a default, so a no-argument constructor gives a successful,
 * empty starting state.
 */
package com.welrovan.cabletv.list_business.headlines

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsInfoVm
import com.welrovan.cabletv.mode.http.VM
import com.welrovan.cabletv.mode.http.bean.mediaassets.Category
import com.welrovan.cabletv.mode.http.bean.play.Protocol

/**
 * As a data class it is updated with copy, so fields not named carry over; the select position
 * starts at -1, outside any list index.
 */
data class HeadLinesViewState(
    val mCategoryName:String = "",
    val mImageIcon:String = "",
    val activityPageStatus: PageStatus = PageStatus.Success,
    val pageStatus: PageStatus = PageStatus.Success,
    val videoPageStatus: PageStatus = PageStatus.Success,
    val mCargList:List<VM<Category>> = emptyList(),
    val mMediaAssetsInfoList:List<MediaAssetsInfoVm> = emptyList(),
    val mMediaAssetsInfoPageList:List<MediaAssetsInfoVm> = emptyList(),
    val mMediaAssetsSelectTypePosition:Int = -1,
    val mPlayProtocols:List<Protocol> = emptyList(),
    val mAssetImportId:String = "",
    val mAssetImportPosition:Int = 0
)
