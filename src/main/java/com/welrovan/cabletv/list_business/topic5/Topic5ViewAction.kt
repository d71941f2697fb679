/*
 * Sealed set of topic5 screen actions: loading media-asset types, a category's content or one page
 * of it, a play URL, or a recommendation ad.
 */
package com.welrovan.cabletv.list_business.topic5

import com.welrovan.cabletv.mode.http.bean.mediaassets.ChildCategory

sealed class Topic5ViewAction {
    data class RequestMediaAssetsTypeAction(val mDefaultTypeId: String) : Topic5ViewAction()
    data class RequestMediaAssetsTypeContentAction(val category: ChildCategory, val viewType: Int) :
        Topic5ViewAction()

    /**
     * Holds the same category and viewType as the content action, plus a position.
     */
    data class RequestMediaAssetsTypePageContentAction(
        val category: ChildCategory,
        val viewType: Int,
        val position: Int
    ) : Topic5ViewAction()

    data class RequestPlayUrlAction(val asset_import_id: String, val videoPosition: Int) :
        Topic5ViewAction()

    data class RequestRecommendAd(
        val categoryId: String,
    ) : Topic5ViewAction()
}
