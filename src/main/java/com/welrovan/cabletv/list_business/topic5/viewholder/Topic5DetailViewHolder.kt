/*
 * Binds one column row: it shows the item's name from the adapter's list, and shows a looping
 * "playing" animation when the row's source position equals the adapter's selectPosition. Focus on
 * the text toggles the row's selected state and a marquee. A full bind sets both the text and the
 * play state. A bind carrying the "refresh_mask" payload only re-checks the play state, so
 * notifying with that payload after changing selectPosition moves the indicator without rebinding
 * text. Attaching restores the text and play state, and detaching clears the text.
 */
package com.welrovan.cabletv.list_business.topic5.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.ant.palaemon.layout.DBVerticalRecyclerView
import com.ant.store.provider.dal.util.collection.CollectionUtil
import com.welrovan.cabletv.base.baseview.ASTextView
import com.welrovan.cabletv.list_business.R
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsInfoVm
import com.welrovan.cabletv.list_business.topic5.adapter.Topic5Adapter
import com.welrovan.cabletv.utils.LottieHelper
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

class Topic5DetailViewHolder(content: ViewGroup, private val adapter: Topic5Adapter<MediaAssetsInfoVm>,val recyclerView: DBVerticalRecyclerView) :
    BaseViewHolder(
        LayoutInflater.from(content.context).inflate(
            R.layout.item_topic5_detail_column,
            content,
            false
        )
    ) {

    private val mTextView = itemView.findViewById<ASTextView>(R.id.item_topic5_column_tv)
    private val mLottieAnimationView =
        itemView.findViewById<LottieAnimationView>(R.id.item_topic5_detail_item_lv)

    private val mView = itemView.findViewById<View>(R.id.item_topic5_detail_item_content)

    init {
        // The animation is loaded once per holder, and the MAX_VALUE repeat count keeps it looping
        // while it is visible.
        mLottieAnimationView.setAnimation(LottieHelper.loadLottieFile("playing.json"))
        mLottieAnimationView.repeatCount = Integer.MAX_VALUE

        mTextView.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            itemView.isSelected = hasFocus
            if (hasFocus) {
                mTextView.startMarquee()
            } else {
                mTextView.stopMarquee()
            }
        }
    }

    private fun updatePlayState(isPlay: Boolean) {
        // Returns early if the animation view is missing from the inflated layout.
        mLottieAnimationView ?: return
        if (isPlay) {
            mLottieAnimationView.visibility = View.VISIBLE
            mLottieAnimationView.playAnimation()
        } else {
            // Only a running animation is cancelled, then GONE hides the view without leaving
            // layout space.
            if (mLottieAnimationView.isAnimating) {
                mLottieAnimationView.cancelAnimation()
            }
            mLottieAnimationView.visibility = View.GONE
        }
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        updatePlayState(adapter.selectPosition == seizePosition.sourcePosition)

        // getSafe with a null default means an out-of-range subPosition skips setting the text
        // instead of failing.
        with(CollectionUtil.getSafe(adapter.list, seizePosition.subPosition, null)) {
            if (this != null) {
                mTextView.text = model.name
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, seizePosition: SeizePosition, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, seizePosition, payloads)
        // Any other payload only runs the base binding, leaving the current text and animation as
        // they are.
        if (payloads.contains("refresh_mask")) {
            updatePlayState(adapter.selectPosition == seizePosition.sourcePosition)
        }

    }

    override fun onBindViewHolder(holder: BaseViewHolder, seizePosition: SeizePosition) {
        with(CollectionUtil.getSafe(adapter.list, seizePosition.subPosition, null)) {
            if (this != null) {
                mTextView.text = model.name
            }
        }

        updatePlayState(adapter.selectPosition == seizePosition.sourcePosition)
        // The focus listener fires only when focus changes, so the selected state is synced here
        // for a row that is bound while already focused.
        itemView.isSelected = mTextView.isFocused
    }

    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        // The cleared text is filled in again by onViewAttachedToWindow.
        mTextView.text = ""
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        itemView.isSelected = false
    }

}
