package com.welrovan.cabletv.search.viewmodel

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.search.SearchViewState
import com.welrovan.support.bridge.compat.subscriber.RxCompatException

/**
 * The real cause is not kept; contentRecommendStatus always gets a new exception with a fixed message.
 */
internal object RecommendErrorReducer : (SearchViewState) -> SearchViewState {
    override fun invoke(oldState: SearchViewState): SearchViewState {
        return oldState.copy(contentRecommendStatus = PageStatus.Error(RxCompatException("请求失败")))
    }
}
