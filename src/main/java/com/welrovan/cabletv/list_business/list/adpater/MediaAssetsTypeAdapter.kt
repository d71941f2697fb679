/*
 * Adapter for the list of category types, each wrapped in a VM, and the place that holds the
 * chosen type's position.
 */
package com.welrovan.cabletv.list_business.list.adpater

import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.mode.http.VM
import com.welrovan.cabletv.mode.http.bean.mediaassets.Category

class MediaAssetsTypeAdapter :
    CommonMultiSeizeAdapter<VM<Category>>() {
    /**
     * Source position of the chosen type. FilterTypeViewHolder compares it with its own position
     * to decide whether its text and icon show as selected.
     */
    var selectPosition = 0
}
