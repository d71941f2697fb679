/*
 * Receives a default-data flow error and takes no action, emitting nothing downstream.
 */
package com.welrovan.cabletv.search.viewmodel

import com.welrovan.cabletv.search.entity.SearchMediaAssetsInfo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<SearchMediaAssetsInfo>>.onCatchDefaultData(e: Throwable): Unit {

}
