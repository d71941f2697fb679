/*
 * Binds one row of video cards for the actor screen. On each bind it clears the row's LinearLayout
 * and adds one UiModeView per video in the DataTypeVm group. Each card is scaled to the screen,
 * spaced by a right margin and opens that video's detail page when clicked.
 */
package com.welrovan.cabletv.detail.business.ui.actor.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.ant.gonzalez.GonScreenAdapter
import com.ant.store.provider.dal.util.collection.CollectionUtil
import com.welrovan.cabletv.application.config.scaleUtil.Axis
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.detail.business.DetailApplicationConfig
import com.welrovan.cabletv.detail.business.R
import com.welrovan.cabletv.detail.business.ui.actor.vm.ActorTypeVm
import com.welrovan.cabletv.mode.http.bean.actor.ActorResponse
import com.welrovan.cabletv.ui.business.UiModeView
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

class ActorRvItemViewHolder(
    content: ViewGroup, private val adapter: CommonMultiSeizeAdapter<ActorTypeVm>
) : BaseViewHolder(
    LayoutInflater.from(content.context)
        .inflate(R.layout.item_actor_rv_item, content, false)
) {
    override fun onBindViewHolder(holder: BaseViewHolder, seizePosition: SeizePosition) {
        (itemView as LinearLayout).removeAllViews()
        when (val vm = CollectionUtil.getSafe(adapter.list, seizePosition.sourcePosition, null)) {
            is ActorTypeVm.DataTypeVm -> {
                for (data in vm.data) {
                    (itemView as LinearLayout).addView(createUiModeView(holder.itemView.context, data))
                }
            }
            else -> {}
        }

    }

    /**
     * The card's image area is 360 by 240 design units, scaled to the screen on each axis.
     */
    private fun createUiModeView(context: Context, video: ActorResponse.VideoBean): View {
        val view = UiModeView(context)
        view.setImageHeightAndWidth(
            GonScreenAdapter.getInstance().scaleX(360),
            GonScreenAdapter.getInstance().scaleY(240)
        )
        // A freshly built view may have no layout params, so wrap-content LinearLayout params are
        // created. The cast then relies on those params being MarginLayoutParams.
        val layoutParams = view.layoutParams ?: LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        (layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The right margin sets the horizontal gap between neighbouring cards.
            this.rightMargin = Axis.scaleX(48)
        }
        view.layoutParams = layoutParams
        view.loadImage(video.image_v)
        view.setTitle(video.name)
        // The click passes the video's import_id to DetailApplicationConfig to open that video's
        // detail page.
        view.setOnClickListener {
            DetailApplicationConfig.INSTANCE.startDetail(
                it.context,
                video.import_id
            )
        }
        return view
    }

}
