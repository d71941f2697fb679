/*
 * Reuses HeadLinesVideoViewHolder unchanged except for clicks, passing the group, adapter and
 * recycler straight through to it.
 */
package com.welrovan.cabletv.list_business.headlines

import android.view.ViewGroup

import com.welrovan.cabletv.base.baseview.ASVerticalRecyclerView
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.list_business.headlines.viewholder.HeadLinesVideoViewHolder
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsInfoVm

/**
 * A clicked video switches the activity to full screen.
 */
class HeadLinesFullScreenVideoViewHolder(
    private val activity: HeadLinesActivity,
    group: ViewGroup,
    adapter: CommonMultiSeizeAdapter<MediaAssetsInfoVm>,
    view: ASVerticalRecyclerView
) :
    HeadLinesVideoViewHolder(group, adapter, view) {
    /**
     * Does not call super, so the base click handling never runs for this holder.
     */
    override fun dispatchClickListener() {
        activity.switchFullScreen()
    }
}
