/*
 * Shows the fixed title row between the header and the video rows. All of its content comes from
 * the inflated item_actor_title layout, so it reads nothing from the adapter.
 */
package com.welrovan.cabletv.detail.business.ui.actor.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.detail.business.R
import com.welrovan.cabletv.detail.business.ui.actor.vm.ActorTypeVm
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

class ActorTitleViewHolder(
    content: ViewGroup, private val adapter: CommonMultiSeizeAdapter<ActorTypeVm>
) : BaseViewHolder(
    LayoutInflater.from(content.context)
        .inflate(R.layout.item_actor_title, content, false)
) {
    /**
     * Left empty on purpose, because the title row has no per-item data to bind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, seizePosition: SeizePosition) {

    }
}
