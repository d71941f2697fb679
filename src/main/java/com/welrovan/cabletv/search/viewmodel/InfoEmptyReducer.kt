package com.welrovan.cabletv.search.viewmodel

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.search.SearchViewState

/**
 * Sets contentRecommendStatus to Empty without clearing mSearchMediaAssetsRecommendInfo or any other list.
 */
internal object InfoEmptyReducer : (SearchViewState) -> SearchViewState {
    override fun invoke(oldState: SearchViewState): SearchViewState {
        return oldState.copy(contentRecommendStatus = PageStatus.Empty)
    }
}
