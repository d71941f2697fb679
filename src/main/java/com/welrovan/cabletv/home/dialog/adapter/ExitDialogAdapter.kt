/*
 * Backs the exit dialog's recommendation list: setDatas stores the recommendation type, copies its
 * items into mDatas, then refreshes the list. Each bound item shows its image. A click uses the
 * item's id and the stored type to open either a detail page (video_id) or a live page
 * (channelId), then posts an exit-app message on EventBus. mDatas starts empty, so no items appear
 * until setDatas is called.
 */
package com.welrovan.cabletv.home.dialog.adapter

import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welrovan.cabletv.home.R
import com.welrovan.cabletv.home.activity.model.ExitRecommend
import com.welrovan.cabletv.home.constants.Constant
import com.welrovan.cabletv.home.model.ExitRecommendInfo
import com.welrovan.cabletv.mode.router.JumpConfig
import com.welrovan.cabletv.mode.router.RouterHelper
import com.welrovan.cabletv.ui.business.UiModeView

import org.greenrobot.eventbus.EventBus

class ExitDialogAdapter : RecyclerView.Adapter<ExitDialogViewHolder>() {
    /**
     * Starts as NONE, so clicks before setDatas open nothing and only post the exit message.
     */
    private var recommendType: ExitRecommend = ExitRecommend.NONE
    private val mDatas: MutableList<ExitRecommendInfo> = mutableListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExitDialogViewHolder {
        // The layout's root must be a UiModeView, or this cast throws.
        val view: UiModeView = LayoutInflater.from(parent.context)
            .inflate(R.layout.app_exit_video_layout, parent, false) as UiModeView
        return ExitDialogViewHolder(view)
    }

    override fun onBindViewHolder(holder: ExitDialogViewHolder, position: Int) {
        // Image loading is skipped when the image string is null or empty.
        if (!TextUtils.isEmpty(mDatas[position].image)) {
            holder.itemView.let {
                it.loadAppExitImage(mDatas[position].image)
            }

        }
        holder.itemView.setOnClickListener {
            mDatas[position].id?.let {
                when (recommendType) {
                    is ExitRecommend.OttInRecommend -> {
                        RouterHelper.startActivity(
                            (holder.itemView).context,
                            JumpConfig("cable://com.cable.tv.detail").addParameter("video_id", it)
                        )
                    }

                    is ExitRecommend.OttOutRecommend -> {
                        RouterHelper.startActivity(
                            (holder.itemView).context,
                            JumpConfig("cable://com.cable.tv.live").addParameter("cateId", "")
                                .addParameter("channelId", it)
                        )
                    }

                    is ExitRecommend.NONE -> {

                    }
                }
            }
            // Posted on every click, even when the id is null or the type is NONE.
            EventBus.getDefault().post(Message.obtain().apply {
                what = Constant.MsgEvent.EXIT_APP_WHAT
            })

        }
    }


    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun setDatas(recommend: ExitRecommend) {
        recommendType = recommend
        if (recommend is ExitRecommend.OttInRecommend) {
            // Lists with fewer than three items add nothing, and longer lists keep only the first
            // three, so five items give three.
            if (recommend.data.size >= 3) {
                mDatas.addAll(recommend.data.subList(0, 3))
            }
        } else if (recommend is ExitRecommend.OttOutRecommend) {
            mDatas.addAll(recommend.data)
        }
        notifyDataSetChanged()
    }


}
