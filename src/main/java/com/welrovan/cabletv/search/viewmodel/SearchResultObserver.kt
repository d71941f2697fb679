/*
 * Receives one search result page, records its number in mRequestSearchPage and stores it in the
 * state through SearchResultReducer. On failure it emits ReturnPageErrorEvent instead, and both
 * outcomes request one more element from the Subscription.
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

class SearchResultObserver(
    private val viewModel: SearchViewModel,
    private val tempPage: Int,
    private val subscription: Subscription,
    private val rxEvent: SearchRxPageBus
) : RxCompatObserver<List<SearchMediaAssetsInfo>>() {

    override fun onSubscribeCompat(d: Disposable) {
        viewModel.add(d)
    }

    override fun onNextCompat(t: List<SearchMediaAssetsInfo>) {
        viewModel.mRequestSearchPage = tempPage
        subscription.request(1)
        // Every page, including page 0, replaces mSearchResultPageData rather than appending.
        viewModel._viewStates.setState(SearchResultReducer(t,rxEvent))
    }

    /**
     * An error on any page, page 0 included, changes no state, so the previous results and
     * mRequestSearchPage are kept.
     */
    override fun onErrorCompat(compatThrowable: RxCompatException?) {
        super.onErrorCompat(compatThrowable)
        viewModel._viewEvents.setEvent(SearchViewEvent.ReturnPageErrorEvent)
        // Without this demand, a single failure would stop further page requests from arriving.
        subscription.request(1)
    }
}
