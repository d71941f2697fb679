/*
 * Immutable topic screen state: page load status, the full asset list, the items shown on the
 * current page, and a background value.
 */
package com.welrovan.cabletv.list_business.topic

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsInfoVm

data class TopicViewState(
    val activityPageStatus: PageStatus = PageStatus.Success,
    val data: List<MediaAssetsInfoVm> = emptyList(),// 全部数据
    val pageData: List<MediaAssetsInfoVm> = emptyList(),// 当前页显示的数据
    val bg: String = ""
)
