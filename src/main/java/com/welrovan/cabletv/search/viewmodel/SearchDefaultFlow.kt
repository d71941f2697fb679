/*
 * Builds the default search list and emits it once. It copies the current view state's items,
 * strips the old history records, the history title and the empty marker, then loads fresh records
 * on the IO dispatcher. In front of the kept items it puts either a history title followed by the
 * records, or a single empty marker. Load failures other than cancellation are swallowed, so
 * nothing is emitted in that case.
 */
package com.welrovan.cabletv.search.viewmodel

import android.text.TextUtils
import com.welrovan.cabletv.search.entity.SearchInfo
import com.welrovan.cabletv.search.entity.SearchMediaAssetsInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<SearchMediaAssetsInfo>>.emitDefaultData(model: SearchViewModel, scope: CoroutineScope) {
    val defaultData = ArrayList<SearchMediaAssetsInfo>()
    val state = model.viewStates.value
    // With no state yet, the list holds only the history block built below.
    if (state != null) {
        // The removals run on this copy, so the state's own list stays unchanged.
        val keptInfos = ArrayList(state.mSearchListInfos)
        val iterator = keptInfos.iterator()
        // Drop the previous search-history entries before rebuilding them
        while (iterator.hasNext()) {
            val info = iterator.next()
            when (info.model) {
                SearchInfo.RECOMMEND_LIST_RECORD -> iterator.remove()
                // Titles are dropped only when their text matches the history heading that is
                // re-added below.
                SearchInfo.TITLE -> {
                    (info as SearchMediaAssetsInfo.SearchTitle).let {
                        if (TextUtils.equals(it.msg, "搜索历史")) {
                            iterator.remove()
                        }
                    }

                }

                SearchInfo.EMPTY_LIST -> iterator.remove()
            }
        }
        defaultData.addAll(keptInfos)
    }
    val deferred = scope.async(Dispatchers.IO) { loadSearchRecords() }
    try {
        val records = deferred.await()
        if (records.isEmpty()) {
            defaultData.add(0, SearchMediaAssetsInfo.SearchEmptyList)
        } else {
            val recordItems = records.map { SearchMediaAssetsInfo.SearchRecommendRecordList(it.video_name) }
            // Records go in at index 0 first, then the title at 0, giving [title, r1, r2,
            // kept...].
            defaultData.addAll(0, recordItems)
            defaultData.add(0, SearchMediaAssetsInfo.SearchTitle("搜索历史"))
        }

        emit(defaultData)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that coroutine cancellation still propagates.
        throw e
    } catch (_: Exception) {
    }
}
