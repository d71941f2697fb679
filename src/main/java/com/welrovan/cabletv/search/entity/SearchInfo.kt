/*
 * View-type codes for search items; each SearchMediaAssetsInfo subtype passes one to VM.
 */
package com.welrovan.cabletv.search.entity

object SearchInfo {
    const val TITLE = 1
    const val EMPTY_LIST = 2
    const val SEARCH_RECOMMEND_LIST = 3
    const val CATEGORY = 4
    const val SEARCH_LIST = 5
    const val RECOMMEND_LIST = 6
    const val RECOMMEND_LIST_RECORD = 7
}
