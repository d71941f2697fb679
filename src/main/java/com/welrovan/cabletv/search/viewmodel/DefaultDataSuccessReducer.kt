package com.welrovan.cabletv.search.viewmodel

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.search.SearchViewState
import com.welrovan.cabletv.search.entity.SearchMediaAssetsInfo

/**
 * Replaces mSearchListInfos wholesale with the given list and marks Success, even when the list is
 * empty.
 */
internal class DefaultDataSuccessReducer(private val list: List<SearchMediaAssetsInfo>) : (SearchViewState) -> SearchViewState {
    override fun invoke(oldState: SearchViewState): SearchViewState {
        return oldState.copy(
            activityPageStatus = PageStatus.Success,
            mSearchListInfos = list.toMutableList()
        )
    }
}
