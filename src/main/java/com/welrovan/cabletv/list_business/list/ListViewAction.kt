/*
 * Declares a closed set of actions as a sealed class, so an exhaustive when needs no else branch;
 * each data-class variant compares by its fields.
 */
package com.welrovan.cabletv.list_business.list

import com.welrovan.cabletv.mode.http.bean.mediaassets.Category

sealed class ListViewAction {
    data class RequestMediaAssetsTypeAction(val mDefaultTypeId: String): ListViewAction()
    data class RequestMediaAssetsTypeContentAction(val category: Category, val viewType: Int, val position: Int): ListViewAction()
    data class RequestMediaAssetsTypePageContentAction(val category: Category, val viewType: Int, val position: Int): ListViewAction()
    /**
     * whetherItIsPagination is true unless the caller passes false.
     */
    data class RequestMediaAssetsFilterPageContentAction(val category: Category, val categoryId: String, val filterMsg: String, val viewType: Int, val position: Int, val whetherItIsPagination: Boolean = true): ListViewAction()
}
