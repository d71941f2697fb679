/*
 * Holds one immutable screen state: three page statuses, category and media lists, a selected type
 * id, play protocols, and an import id with its position.
 */
package com.welrovan.cabletv.list_business.topic5

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsInfoVm
import com.welrovan.cabletv.mode.http.VM
import com.welrovan.cabletv.mode.http.bean.mediaassets.Category
import com.welrovan.cabletv.mode.http.bean.play.Protocol

/**
 * All fields are vals with defaults, so any change needs a new instance, and every status starts
 * as Success.
 */
data class Topic5ViewState(
    val activityPageStatus: PageStatus = PageStatus.Success,
    val pageStatus: PageStatus = PageStatus.Success,
    val videoStatus: PageStatus = PageStatus.Success,
    val mCargList: List<VM<Category>> = emptyList(),
    val mMediaAssetsInfoList: List<MediaAssetsInfoVm> = emptyList(),
    val mMediaAssetsInfoPageList: List<MediaAssetsInfoVm> = emptyList(),
    val mMediaAssetsSelectTypeId: String = "",
    val mPlayProtocols: List<Protocol> = emptyList(),
    val mAssetImportId: String = "",
    val mAssetImportPosition: Int = 0,
)
