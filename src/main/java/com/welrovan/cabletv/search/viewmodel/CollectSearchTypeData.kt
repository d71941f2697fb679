/*
 * Fetches the search categories for a search term and publishes them to the screen state. The
 * request uses the current user's id, token, _3AId and _3AToken, and it is an Rx single awaited
 * inside a flow. Each returned category is wrapped in a SearchHttpResponseDataListVm, with its
 * assets regrouped into rows. The category load status is then set to Empty, Success or Error. The
 * trailing collect() runs the whole chain, so the caller stays suspended until the state has been
 * updated.
 */
package com.welrovan.cabletv.search.viewmodel

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cable.mvi.averageAssignFixLength
import com.welrovan.cable.mvi.commonCatch
import com.welrovan.cable.mvi.setState
import com.welrovan.cabletv.mode.ModelManager
import com.welrovan.cabletv.mode.http.bean.search.SearchHttpResponseDataList
import com.welrovan.cabletv.search.SearchViewAction
import com.welrovan.cabletv.search.entity.SearchMediaAssetsInfo
import com.welrovan.cabletv.search.vm.SearchHttpResponseDataListVm
import com.welrovan.cabletv.user.UserManager
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx2.awaitSingle

/**
 * 请求搜索分类的数据
 */
internal suspend fun SearchViewModel.collectSearchTypeData(viewAction: SearchViewAction.RequestSearchTypeData) {
    // The flow is cold, so the request is not sent until collect() runs at the end of the chain.
    flow<List<SearchHttpResponseDataList>> {
        //加載搜索分类
        emit(
            ModelManager.getInstance()
                .httpInterface
                .searchInteractor()
                .requestSearchType(
                    UserManager.getInstance().getCurrentUser().id,
                    UserManager.getInstance().getCurrentUser().token,
                    UserManager.getInstance().getCurrentUser()._3AId,
                    UserManager.getInstance().getCurrentUser()._3AToken,
                    viewAction.searchWork
                )
                .awaitSingle()
        )
    }.onStart { }.map {
        // Produces one vm per category, keeping the server's category order.
        it.map { searchHttpResponseDataList ->
            val searchHttpResponseDataListVm = SearchHttpResponseDataListVm(searchHttpResponseDataList)
            // Split the assets into rows of six; leave the vm untouched when there is no list
            searchHttpResponseDataList.list?.let { list ->
                searchHttpResponseDataListVm.mSearchMediaAssetsInfo =
                    averageAssignFixLength(list, 6)
                        .map {
                            // Each group of assets becomes one result-list row for display.
                            SearchMediaAssetsInfo.SearchResultList(it)
                        }
            }
            searchHttpResponseDataListVm
        }
    }.onEach {
        // An empty response only changes the status, so mSearchTypeData keeps its earlier
        // contents.
        if (it.isEmpty()) {
            _viewStates.setState {
                copy(contentTypeStatus = PageStatus.Empty)
            }
        } else {
            _viewStates.setState {
                copy(contentTypeStatus = PageStatus.Success, mSearchTypeData = it.toMutableList())
            }
        }
    }.commonCatch {
        // The error handed to this block is kept inside the Error status, and mSearchTypeData is
        // left unchanged.
        _viewStates.setState {
            copy(contentTypeStatus = PageStatus.Error(it))
        }
    }.collect()
}
