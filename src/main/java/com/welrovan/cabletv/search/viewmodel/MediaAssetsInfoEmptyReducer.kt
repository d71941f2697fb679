package com.welrovan.cabletv.search.viewmodel

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.search.SearchViewState

/**
 * Only contentRecommendStatus changes to Empty; the existing lists stay in the state.
 */
internal object MediaAssetsInfoEmptyReducer : (SearchViewState) -> SearchViewState {
    override fun invoke(oldState: SearchViewState): SearchViewState {
        return oldState.copy(contentRecommendStatus = PageStatus.Empty)
    }
}
