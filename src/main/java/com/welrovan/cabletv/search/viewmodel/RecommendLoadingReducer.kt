package com.welrovan.cabletv.search.viewmodel

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.search.SearchViewState

/**
 * Recommend loading is tracked in contentRecommendStatus, the field the other recommend reducers also set.
 */
internal object RecommendLoadingReducer : (SearchViewState) -> SearchViewState {
    override fun invoke(oldState: SearchViewState): SearchViewState {
        return oldState.copy(contentRecommendStatus = PageStatus.Loading)
    }
}
