/*
 * Holds one immutable snapshot of a media-asset list screen: category name, icon and category
 * list, the raw response, three separate page statuses, the full and paged item lists, filters and
 * the selected type. Being a data class, it gets copy() and value equality.
 */
package com.welrovan.cabletv.list_business.list

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.list_business.list.bean.FilterInfoVm
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsInfoVm
import com.welrovan.cabletv.mode.http.VM
import com.welrovan.cabletv.mode.http.bean.mediaassets.Category
import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsTypeHttpResponse

/**
 * Defaults give a blank, successful state: all three statuses start as Success and lists start
 * empty. The filter list starts as null, not empty, so "not yet set" stays distinct. The selected
 * position starts at -1, which matches no list index.
 */
data class MediaAssetsInfoViewState(
    /**
     * 分类名称
     */
    val mCategoryName: String = "",
    val mImageIcon: String = "",
    val mCargList: List<VM<Category>> = listOf(),


    val content: MediaAssetsTypeHttpResponse = MediaAssetsTypeHttpResponse(),
    /**
     * 页面状态
     */
    val activityStatus: PageStatus = PageStatus.Success,
    val pageStatus: PageStatus = PageStatus.Success,
    val filterPageState: PageStatus = PageStatus.Success,
    val mMediaAssetsInfoList: List<MediaAssetsInfoVm> = listOf(),
    val mMediaAssetsInfoPageList: List<MediaAssetsInfoVm> = listOf(),
    val mFilterInfoList: List<FilterInfoVm>? = null,
    val mMediaAssetsSelectTypePosition: Int = -1
)
