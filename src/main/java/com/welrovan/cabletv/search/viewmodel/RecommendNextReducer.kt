package com.welrovan.cabletv.search.viewmodel

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.search.SearchViewState
import com.welrovan.cabletv.search.entity.SearchMediaAssetsInfo

/**
 * For the first recommend page: replaces mSearchMediaAssetsRecommendInfo, and an empty list gives Empty instead of
 * Success.
 */
internal class RecommendNextReducer(private val list: List<SearchMediaAssetsInfo>) : (SearchViewState) -> SearchViewState {
    override fun invoke(oldState: SearchViewState): SearchViewState {
        return oldState.copy(
            contentRecommendStatus = if (list.isEmpty()) PageStatus.Empty else PageStatus.Success,
            mSearchMediaAssetsRecommendInfo = list.toMutableList()
        )
    }
}
