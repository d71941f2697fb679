/*
 * Gives filter-row data (FilterInfoVm) a CommonMultiSeizeAdapter type that view holders can name
 * as their parent adapter.
 */
package com.welrovan.cabletv.list_business.list.adpater

import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.list_business.list.bean.FilterInfoVm

class MediaAssetsFilterAdapter : CommonMultiSeizeAdapter<FilterInfoVm>() {
}
