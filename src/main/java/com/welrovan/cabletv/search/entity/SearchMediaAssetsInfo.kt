/*
 * Sealed set of search-screen items, each passing its SearchInfo code to VM as its type so lists
 * can branch on item kind. Message variants carry text; list variants carry response beans.
 */
package com.welrovan.cabletv.search.entity

import com.welrovan.cabletv.mode.http.VM
import com.welrovan.cabletv.mode.http.bean.detail.response.RecommendEPGResponse
import com.welrovan.cabletv.mode.http.bean.search.SearchHttpResponseDataList
import com.welrovan.cabletv.mode.http.bean.search.SearchMediaAssetsInfoBean

sealed class SearchMediaAssetsInfo(type: Int) :
    VM<Int>(type) {

    data class SearchTitle(val msg: String) : SearchMediaAssetsInfo(
        SearchInfo.TITLE
    )

    object SearchEmptyList : SearchMediaAssetsInfo(
        SearchInfo.EMPTY_LIST
    )

    /**
     * Tagged SEARCH_RECOMMEND_LIST, not SEARCH_LIST; SEARCH_LIST belongs to SearchResultList.
     */
    data class SearchList(val list: List<RecommendEPGResponse.RecommendIlBean>) :
        SearchMediaAssetsInfo(
            SearchInfo.SEARCH_RECOMMEND_LIST
        )

    data class SearchCategory(val list: List<SearchHttpResponseDataList>) :
        SearchMediaAssetsInfo(SearchInfo.CATEGORY)

    data class SearchResultList(val list: List<SearchMediaAssetsInfoBean>) :
        SearchMediaAssetsInfo(SearchInfo.SEARCH_LIST) {

        /**
         * Cache for listText(), declared in the body, so data-class equals, hashCode and copy
         * ignore it.
         */
        var listText: String? = null

        init {
            // Fills the cache at construction; listText is still null here, so listText() always builds it.
            listText = listText()
        }

        /**
         * Returns the cache if non-empty, else rebuilds it from each bean's toString. For example,
         * beans "a" and "b" give "[a, b]", and an empty list gives "[]".
         */
        fun listText(): String {
            listText?.let { if (it.isNotEmpty()) return it }
            listText = list.map(SearchMediaAssetsInfoBean::toString).toString()
            return listText ?: ""
        }

    }


    data class SearchRecommendList(val msg: String) : SearchMediaAssetsInfo(
        SearchInfo.RECOMMEND_LIST
    )

    data class SearchRecommendRecordList(val msg: String) : SearchMediaAssetsInfo(
        SearchInfo.RECOMMEND_LIST_RECORD
    )

}
