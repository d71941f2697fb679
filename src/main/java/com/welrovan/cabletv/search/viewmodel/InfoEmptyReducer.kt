package com.welrovan.cabletv.search.viewmodel

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.search.SearchViewState

/**
 * Sets assetStatus to Empty without clearing recommendList or any other list.
 */
internal object InfoEmptyReducer : (SearchViewState) -> SearchViewState {
    override fun invoke(oldState: SearchViewState): SearchViewState {
        return oldState.copy(assetStatus = PageStatus.Empty)
    }
}
