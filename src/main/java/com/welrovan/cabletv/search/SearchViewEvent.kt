/*
 * One-off search screen events, all payload-free singleton objects: two error cases and one view
 * switch.
 */
package com.welrovan.cabletv.search

sealed class SearchViewEvent {
    /**
     * 内容列表错误
     */
    object ReturnPageErrorEvent : SearchViewEvent()

    /**
     * 切换到热搜-关键词
     */
    object ShowRecommendDataEvent : SearchViewEvent()

    /**
     * 热搜错误
     */
    object RecommendPageErrorEvent : SearchViewEvent()
}
