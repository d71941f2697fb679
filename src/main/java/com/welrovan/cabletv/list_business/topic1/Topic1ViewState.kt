/*
 * Immutable UI state for the topic1 screen, with three separate PageStatus values for the
 * activity, the page content and the play-address request, beside category and media-asset lists.
 * Every field has a default, so a new state starts as Success with empty lists.
 */
package com.welrovan.cabletv.list_business.topic1

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsInfoVm
import com.welrovan.cabletv.mode.http.VM
import com.welrovan.cabletv.mode.http.bean.mediaassets.Category
import com.welrovan.cabletv.mode.http.bean.play.Protocol

data class Topic1ViewState(
    val activityPageStatus: PageStatus = PageStatus.Success, //界面状态
    val pageStatus: PageStatus = PageStatus.Success, //界面状态
    val videoStatus: PageStatus = PageStatus.Success, //请求播放地址状态
    val mCargList: List<VM<Category>> = emptyList(),
    val mMediaAssetsInfoList: List<MediaAssetsInfoVm> = emptyList(),
    val mMediaAssetsInfoPageList: List<MediaAssetsInfoVm> = emptyList(),
    val mMediaAssetsSelectTypePosition: Int = -1,
    val mPlayProtocols: List<Protocol> = emptyList(),
    val mAssetImportId: String = "",
    val mAssetImportPosition: Int = 0,
)
