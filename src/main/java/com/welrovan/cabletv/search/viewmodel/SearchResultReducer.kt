package com.welrovan.cabletv.search.viewmodel

import com.welrovan.cabletv.search.SearchViewState
import com.welrovan.cabletv.search.entity.SearchMediaAssetsInfo

/**
 * Replaces mSearchResultPageData and reads mPosition from the bus when the reducer runs, not when it is
 * built.
 */
internal class SearchResultReducer(
    private val list: List<SearchMediaAssetsInfo>,
    private val bus: SearchRxPageBus
) : (SearchViewState) -> SearchViewState {
    override fun invoke(oldState: SearchViewState): SearchViewState {
        return oldState.copy(mSearchResultPageData = list.toMutableList(),mPosition = bus.position)
    }
}
