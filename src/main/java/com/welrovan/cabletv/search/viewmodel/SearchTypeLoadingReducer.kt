package com.welrovan.cabletv.search.viewmodel

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.search.SearchViewState

/**
 * Only contentTypeStatus becomes Loading; previously loaded lists remain in the state.
 */
internal object SearchTypeLoadingReducer : (SearchViewState) -> SearchViewState {
    override fun invoke(oldState: SearchViewState): SearchViewState {
        return oldState.copy(contentTypeStatus = PageStatus.Loading)
    }
}
