/*
 * Immutable snapshot of the search screen state. It holds three PageStatus fields, each defaulting
 * to Success, plus lists of media items and columns and a page position that starts at 0.
 */
package com.welrovan.cabletv.search

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.search.entity.SearchMediaAssetsInfo
import com.welrovan.cabletv.search.vm.SearchHttpResponseDataListVm

/**
 * The fields are val, but the lists are MutableList, and copy() is shallow. A copied state
 * therefore shares the same list objects unless new lists are passed in.
 */
data class SearchViewState(
    val activityPageStatus: PageStatus = PageStatus.Success,

    val contentRecommendStatus: PageStatus = PageStatus.Success,

    /**
     * 栏目状态
     */
    val contentTypeStatus: PageStatus = PageStatus.Success,

    val mSearchListInfos: MutableList<SearchMediaAssetsInfo> = arrayListOf(),

    /**
     * 热搜关键词
     */
    val mSearchMediaAssetsRecommendInfo: MutableList<SearchMediaAssetsInfo> = arrayListOf(),

    /**
     * 热搜专辑
     */
    val mSearchMediaAssetsRecommendInfoPage: MutableList<SearchMediaAssetsInfo> = arrayListOf(),

    /**
     * 栏目
     */
    val mSearchTypeData: MutableList<SearchHttpResponseDataListVm> = arrayListOf(),

    /**
     * 内容列表
     */

    val mSearchResultPageData: MutableList<SearchMediaAssetsInfo> = arrayListOf(),

    /**
     * 分页信息
     */
    val mPosition: Int = 0,
)
