/*
 * Bus event that hands its category and viewType to the RxEventTwo superclass and also carries a
 * type, position and paging details.
 */
package com.welrovan.cabletv.list_business.list

import com.welrovan.cabletv.mode.http.bean.mediaassets.Category
import com.welrovan.cabletv.utils.BRxBusHelper

/**
 * Category id and filter message default to empty strings. Pagination defaults to true.
 */
class RxPageBus(
    val type: Int,
    val category: Category,
    val viewType: Int,
    val position: Int,
    val mCategoryId: String = "",
    val filterMsg: String = "",
    val whetherItIsPagination: Boolean = true
) :
    BRxBusHelper.RxEventTwo<Category, Int>(category, viewType)
