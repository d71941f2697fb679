package com.welrovan.cabletv.search.viewmodel

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.search.SearchViewState

/**
 * Sets only activityPageStatus to Loading; all other state fields carry over.
 */
internal object DefaultDataLoadingReducer : (SearchViewState) -> SearchViewState {
    override fun invoke(oldState: SearchViewState): SearchViewState {
        return oldState.copy(activityPageStatus = PageStatus.Loading)
    }
}
