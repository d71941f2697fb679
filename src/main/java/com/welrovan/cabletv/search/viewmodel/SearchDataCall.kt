/*
 * Runs one search page request for the current user with the words and viewTypeId held by the bus,
 * turns the returned list into grouped result rows, and hands them to SearchResultObserver on the
 * main scheduler. It passes along the page number and the Subscription so the observer can record
 * the page and request the next one.
 */
package com.welrovan.cabletv.search.viewmodel

import com.ant.xfunc.func.XFunc1
import com.welrovan.cabletv.mode.ModelManager
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers
import com.welrovan.cabletv.search.entity.SearchMediaAssetsInfo
import com.welrovan.cabletv.user.UserManager
import com.welrovan.cable.mvi.averageAssignFixLength

import org.reactivestreams.Subscription

internal class SearchDataCall(
    private val rxEvent: SearchRxPageBus,
    private val viewModel: SearchViewModel,
    private val subscription: Subscription
) : XFunc1<Int> {
    override fun call(mTempPage: Int) {
        ModelManager.getInstance().getHttpInterface().searchInteractor()
            .requestSearchData(
                UserManager.getInstance().getCurrentUser().getId(),
                UserManager.getInstance().getCurrentUser().getToken(),
                UserManager.getInstance().getCurrentUser().get_3AId(),
                UserManager.getInstance().getCurrentUser().get_3AToken(),
                rxEvent.search_words,
                mTempPage,
                rxEvent.viewTypeId
            )
            .doOnNext { }
            .map { medias ->
                if (medias.list == null || medias.list?.isEmpty() == true)
                    // A null or empty list still produces an empty result, which
                    // SearchResultReducer stores as an empty page rather than as an error.
                    arrayListOf<SearchMediaAssetsInfo>()
                else {
                    // split the results into rows of six items
                    val result = arrayListOf<SearchMediaAssetsInfo>()
                    // The !! holds because the branch above already handled the null list.
                    averageAssignFixLength(medias.list!!, 6).forEach {
                        result.add(SearchMediaAssetsInfo.SearchResultList(it))
                    }
                    result
                }
            }.observeOn(ProviderSchedulers.main())
            .subscribe(SearchResultObserver(viewModel, mTempPage, subscription, rxEvent))
    }

}
