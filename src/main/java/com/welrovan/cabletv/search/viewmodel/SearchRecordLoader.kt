/*
 * Fetches the current user's search history over HTTP, suspending on the Rx single, and keeps only
 * the leading records.
 */
package com.welrovan.cabletv.search.viewmodel

import com.welrovan.cabletv.mode.ModelManager
import com.welrovan.cabletv.mode.http.bean.search.SearchRecordLab
import com.welrovan.cabletv.user.UserManager
import kotlinx.coroutines.rx2.awaitSingle

/**
 * 加载搜索历史（最多 [maxResults]）。
 */
private const val maxResults = 6

internal suspend fun loadSearchRecords(): List<SearchRecordLab> {
    val list = ModelManager.getInstance()
        .getHttpInterface()
        .searchInteractor()
        .requestSearchRecord(UserManager.getInstance().getCurrentUser().id)
        .awaitSingle()
    val size = list.size
    // This is a view of the first min(size, 6) entries: 9 records give indices 0 to 5, and 4
    // records give all 4.
    return list.subList(0, if (size > maxResults) maxResults else size)
}
