package com.welrovan.cabletv.search.viewmodel

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.search.SearchViewState
import com.welrovan.support.bridge.compat.subscriber.RxCompatException

/**
 * Records the given error in activityPageStatus and leaves mSearchListInfos as it was, so earlier items
 * remain.
 */
internal class DefaultDataErrorReducer(private val error: RxCompatException) : (SearchViewState) -> SearchViewState {
    override fun invoke(oldState: SearchViewState): SearchViewState {
        return oldState.copy(activityPageStatus = PageStatus.Error(error))
    }
}
