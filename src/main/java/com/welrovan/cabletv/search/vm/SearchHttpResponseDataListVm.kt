/*
 * Wraps a SearchHttpResponseDataList and carries an optional SearchMediaAssetsInfo list, which
 * stays null until something assigns it.
 */
package com.welrovan.cabletv.search.vm

import com.welrovan.cabletv.mode.http.VM
import com.welrovan.cabletv.mode.http.bean.search.SearchHttpResponseDataList
import com.welrovan.cabletv.search.entity.SearchMediaAssetsInfo

class SearchHttpResponseDataListVm(val s:SearchHttpResponseDataList):VM<SearchHttpResponseDataList>(s) {

    var mSearchMediaAssetsInfo:List<SearchMediaAssetsInfo>? = null
}
