/*
 * Immutable screen state: the page status, the first page's items in data, and the latest later
 * page in pageData.
 */
package com.welrovan.cabletv.user.ui.collect

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.user.ui.collect.bean.HistoryAndCollectMediaAssetsInfoVm

data class HistoryAndCollectViewState(
    val activityPageStatus: PageStatus = PageStatus.Success,
    val data:List<HistoryAndCollectMediaAssetsInfoVm> = emptyList(),
    val pageData:List<HistoryAndCollectMediaAssetsInfoVm> = emptyList()
)
