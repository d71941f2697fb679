/*
 * Flow collector extension with an empty body; it emits nothing and returns.
 */
package com.welrovan.cabletv.search.viewmodel

import com.welrovan.cabletv.search.entity.SearchMediaAssetsInfo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<SearchMediaAssetsInfo>>.onStartDefaultData(): Unit {

}
