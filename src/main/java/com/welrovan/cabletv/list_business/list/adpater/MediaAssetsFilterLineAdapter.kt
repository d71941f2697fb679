/*
 * Adapter for the options inside one filter row, and the place that holds which option is
 * currently chosen.
 */
package com.welrovan.cabletv.list_business.list.adpater

import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.mode.http.bean.mediaassets.LabBean

/**
 * 筛选显示数据列表的RvAdapter
 *
 */
class MediaAssetsFilterLineAdapter :
    CommonMultiSeizeAdapter<LabBean>() {
    /**
     * Source position of the chosen option in list. FilterInfoViewHolder reads and writes it on
     * click and on bind, and FilterInfoLineViewHolder resets it to 0 on every row bind.
     */
    var mPosition = 0
}
