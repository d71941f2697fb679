package com.welrovan.cabletv.search.viewmodel

import com.welrovan.cabletv.search.SearchViewState
import com.welrovan.cabletv.search.entity.SearchMediaAssetsInfo

/**
 * Later pages go to mSearchMediaAssetsRecommendInfoPage, replacing it rather than appending; contentRecommendStatus is left
 * untouched.
 */
internal class RecommendMoreReducer(private val list: List<SearchMediaAssetsInfo>) : (SearchViewState) -> SearchViewState {
    override fun invoke(oldState: SearchViewState): SearchViewState {
        return oldState.copy(mSearchMediaAssetsRecommendInfoPage = list.toMutableList())
    }
}
