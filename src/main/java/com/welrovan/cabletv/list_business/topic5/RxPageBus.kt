package com.welrovan.cabletv.list_business.topic5

import com.welrovan.cabletv.mode.http.bean.mediaassets.ChildCategory
import com.welrovan.cabletv.utils.BRxBusHelper

/**
 * 刷新内容的事件推送
 * ChildCategory 表示哪一项刷新
 * Int 表示 viewType
 * Boolean 表示是否是翻页刷新(true 是翻页刷新，false 是默认刷新)
 */
class RxPageBus(
    val type: Int,
    val category: ChildCategory,
    val viewType: Int,
    val whetherItIsPagination: Boolean = true,
) : BRxBusHelper.RxEventTwo<ChildCategory, Int>(
    category,
    viewType
)
