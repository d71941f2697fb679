/*
 * Sealed set of actions that the search screen can send. Some are payload-free singleton objects,
 * and others carry a search word or a view type with a position. Because the class is sealed, a
 * `when` over these actions can be exhaustive.
 */
package com.welrovan.cabletv.search

sealed class SearchViewAction {
    /**
     * Carries the search word to save. It is a data class, so two actions with the same word
     * compare equal.
     */
    data class SaveSearchRecord(val searchWork: String) : SearchViewAction()

    /**
     * 请求内容
     */
    object RequestData : SearchViewAction()

    /**
     * 热搜-关键词
     */
    object RequestRecommendData : SearchViewAction()

    /**
     * 展示热搜关键词
     */
    object ShowRecommendPageData : SearchViewAction()

    /**
     * 栏目
     */
    data class RequestSearchTypeData(val searchWork: String) : SearchViewAction()

    /**
     * 内容列表-热搜
     */
    object RequestRecommendPageData : SearchViewAction()

    /**
     * 内容列表
     */
    @Deprecated("没有地方调用")
    data class RequestSearchData(val viewType: String, val position: Int = 0) : SearchViewAction()
    /**
     * Paged form of the deprecated RequestSearchData: it adds a required pageSize, and position
     * still defaults to 0.
     */
    data class RequestSearchPageData(val viewType: String, val position: Int = 0,val pageSize:Int) : SearchViewAction()
}
