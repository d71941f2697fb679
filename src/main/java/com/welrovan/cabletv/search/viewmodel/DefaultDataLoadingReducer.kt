package com.welrovan.cabletv.search.viewmodel

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.search.SearchViewState

/**
 * Sets only defaultStatus to Loading; all other state fields carry over.
 */
internal object DefaultDataLoadingReducer : (SearchViewState) -> SearchViewState {
    override fun invoke(oldState: SearchViewState): SearchViewState {
        return oldState.copy(defaultStatus = PageStatus.Loading)
    }
}
