/*
 * Binds the actor header row, showing the name, the description and a circular avatar. It finds
 * its row in the adapter's list by source position. Anything other than a HeadTypeVm, including
 * null, leaves the views as they were.
 */
package com.welrovan.cabletv.detail.business.ui.actor.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ant.store.provider.dal.util.collection.CollectionUtil
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.detail.business.R
import com.welrovan.cabletv.detail.business.ui.actor.vm.ActorTypeVm
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

class ActorHeadViewHolder(
    content: ViewGroup, private val adapter: CommonMultiSeizeAdapter<ActorTypeVm>
) : BaseViewHolder(
    LayoutInflater.from(content.context)
        .inflate(R.layout.item_actor_head, content, false)
) {

    /**
     * Views are looked up once when the holder is created and reused on every bind.
     */
    private val mTitle = itemView.findViewById<TextView>(R.id.item_actor_head_name)
    private val mDescribe = itemView.findViewById<TextView>(R.id.item_actor_head_description)
    private val mImage = itemView.findViewById<ImageView>(R.id.item_actor_avatar)

    override fun onBindViewHolder(holder: BaseViewHolder, seizePosition: SeizePosition) {
        // null is passed as the fallback, so a missing row lands in the empty else branch instead
        // of binding.
        when (val vm = CollectionUtil.getSafe(adapter.list, seizePosition.sourcePosition, null)) {
            is ActorTypeVm.HeadTypeVm -> {
                mTitle.text = vm.ilBean.name
                mDescribe.text = vm.ilBean.desc
                // The cover is only the fallback image. For posters ["", "a.jpg"] the loop skips
                // the empty entry and loads "a.jpg"; with no posters the cover is used.
                var url = vm.ilBean.cover
                val posters = vm.ilBean.posters
                // The first non-empty poster takes precedence over the cover
                if (!CollectionUtil.isEmpty(vm.ilBean.posters)) {
                    loop@ for (poster in posters) {
                        if (poster.isNotEmpty()) {
                            url = poster
                            break@loop
                        }
                    }
                }
                // icon_default_round is passed as the default image for the circular avatar.
                GlideUtils.loadImageViewCircle(
                    url, mImage, R.drawable.icon_default_round
                )

            }
            else -> {}
        }
    }
}
