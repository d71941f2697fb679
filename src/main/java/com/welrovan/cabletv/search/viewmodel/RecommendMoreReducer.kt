package com.welrovan.cabletv.search.viewmodel

import com.welrovan.cabletv.search.SearchViewState
import com.welrovan.cabletv.search.entity.SearchMediaAssetsInfo

/**
 * Later pages go to recommendMoreList, replacing it rather than appending; assetStatus is left
 * untouched.
 */
internal class RecommendMoreReducer(private val list: List<SearchMediaAssetsInfo>) : (SearchViewState) -> SearchViewState {
    override fun invoke(oldState: SearchViewState): SearchViewState {
        return oldState.copy(recommendMoreList = list)
    }
}
