/*
 * Writes a collected default list into the view model's state as a fresh mutable list, replacing
 * mSearchListInfos.
 */
package com.welrovan.cabletv.search.viewmodel

import com.welrovan.cable.mvi.setState
import com.welrovan.cabletv.search.entity.SearchMediaAssetsInfo

internal suspend fun SearchViewModel.applyDefaultData(list: List<SearchMediaAssetsInfo>) {
    _viewStates.setState { copy(mSearchListInfos = list.toMutableList()) }
}
