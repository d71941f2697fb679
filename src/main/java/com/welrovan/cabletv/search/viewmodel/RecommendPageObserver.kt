/*
 * Handles the result of one recommend page request: on success it records tempPage as the last
 * loaded recommend page and applies a reducer to the view state, on error it reports the failure,
 * and both paths ask the Subscription for one more element.
 */
package com.welrovan.cabletv.search.viewmodel

import com.welrovan.cable.mvi.setEvent
import com.welrovan.cable.mvi.setState
import com.welrovan.cabletv.search.SearchViewEvent
import com.welrovan.cabletv.search.entity.SearchMediaAssetsInfo
import com.welrovan.support.bridge.compat.RxCompatObserver
import com.welrovan.support.bridge.compat.subscriber.RxCompatException

import io.reactivex.disposables.Disposable

import org.reactivestreams.Subscription

class RecommendPageObserver(
    private val viewModel: SearchViewModel,
    private val tempPage: Int,
    private val subscription: Subscription) : RxCompatObserver<List<SearchMediaAssetsInfo>>() {
    override fun onSubscribeCompat(d: Disposable) {
        viewModel.add(d)
    }

    override fun onErrorCompat(compatThrowable: RxCompatException) {
        super.onErrorCompat(compatThrowable)
        // A failure on page 0 sets contentRecommendStatus to Error, while a failure on a later
        // page only emits an event, so lists already shown stay in the state.
        if (tempPage == 0) {
            viewModel._viewStates.setState(RecommendErrorReducer)
        } else
            viewModel._viewEvents.setEvent(SearchViewEvent.RecommendPageErrorEvent)
        subscription.request(1)
    }

    override fun onNextCompat(t: List<SearchMediaAssetsInfo>) {
        // This is set only on success, so a failed page leaves mRequestRecommendPage at the last
        // page that loaded.
        viewModel.mRequestRecommendPage = tempPage
        subscription.request(1)
        if (tempPage == 0)
            viewModel._viewStates.setState(RecommendNextReducer(t))
        else
            viewModel._viewStates.setState(RecommendMoreReducer(t))
    }

}
