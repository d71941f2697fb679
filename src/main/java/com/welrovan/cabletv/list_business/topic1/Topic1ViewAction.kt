/*
 * Sealed set of Topic1 screen requests, so a when over them can be exhaustive: asset types for a
 * default id, a category's content or one page of it, and a play URL.
 */
package com.welrovan.cabletv.list_business.topic1

import com.welrovan.cabletv.mode.http.bean.mediaassets.Category

sealed class Topic1ViewAction {
    data class RequestMediaAssetsTypeAction(val mDefaultTypeId: String) : Topic1ViewAction()

    data class RequestMediaAssetsTypeContentAction(val category: Category, val viewType: Int, val position: Int) :
        Topic1ViewAction()

    data class RequestMediaAssetsTypePageContentAction(val category: Category, val viewType: Int, val position: Int) :
        Topic1ViewAction()

    data class RequestPlayUrlAction(val asset_import_id: String, val videoPosition: Int) : Topic1ViewAction()

}
