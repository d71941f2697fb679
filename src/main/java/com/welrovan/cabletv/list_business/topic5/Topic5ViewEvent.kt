/*
 * Sealed set of view events: a background string, a RecommendAd list, or an error.
 */
package com.welrovan.cabletv.list_business.topic5

import com.welrovan.cabletv.mode.http.bean.mediaassets.RecommendAd

sealed class Topic5ViewEvent {
    data class ContentBgEvent(

        val bg: String,
    ) : Topic5ViewEvent()

    //推荐广告列表
    data class RecommendAdData(val data: List<RecommendAd>) : Topic5ViewEvent()

    /**
     * Carries no data, so one shared instance serves every error.
     */
    object PageErrorEvent : Topic5ViewEvent()
}
