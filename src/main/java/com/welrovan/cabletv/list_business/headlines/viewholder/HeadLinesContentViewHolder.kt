/*
 * Binds one headline entry: a rounded image, a name and a date cut to ten characters, all read
 * from the adapter's list at the holder's source position. The item's selected look marks the row
 * that equals the recycler view's selected position, and only while that row does not hold focus.
 * The focus listener, the full bind and a REFRESH_MASK partial bind each recompute this mark by
 * the same position test. The name text is forced unselected in the focus listener, in the full
 * bind and on recycling.
 */
package com.welrovan.cabletv.list_business.headlines.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ant.palaemon.layout.DBVerticalRecyclerView
import com.ant.store.provider.dal.util.collection.CollectionUtil
import com.welrovan.cabletv.application.config.anim.AnimHelper
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.list_business.R
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsInfoVm
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils
import com.welrovan.cabletv.utils.ResUtil
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

class HeadLinesContentViewHolder(
    content: ViewGroup,
    private val adapter: CommonMultiSeizeAdapter<MediaAssetsInfoVm>,
    val recyclerView: DBVerticalRecyclerView
) :
    BaseViewHolder(
        LayoutInflater.from(content.context).inflate(
            R.layout.item_head_lines_content,
            content,
            false
        )
    ) {
    private val mImage = itemView.findViewById<ImageView>(R.id.item_head_lines_content_iv)
    val mTextView: TextView = itemView.findViewById(R.id.item_head_lines_content_name_tv)
    private val mTimeTextView: TextView = itemView.findViewById(R.id.item_head_lines_content_time_tv)

    companion object {
        // Payload that asks a bound row to recompute only its selected mark, without rebinding its
        // text or image.
        const val REFRESH_MASK = "refresh_mask"
    }

    init {
        itemView.setOnFocusChangeListener { _, hasFocus ->
            AnimHelper.ZOOM_CENTER.get().setValue(1.08f).onViewActionOccur(itemView, hasFocus)
            // A selected position below zero counts as zero, so with no selection (-1) the first
            // row (sourcePosition 0) takes the selected mark.
            if (recyclerView.selectedPosition.coerceAtLeast(0) == seizePosition.sourcePosition) {
                if (hasFocus) {
                    itemView.isSelected = false
                } else {
                    // On losing focus, the row keeps its mark only if focus has left the recycler
                    // view entirely. If focus moved to another row in the list, it gets no mark.
                    itemView.isSelected = recyclerView.findFocus() == null
                }
            } else {
                itemView.isSelected = false
            }
            mTextView.isSelected = false
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        seizePosition: SeizePosition,
        payloads: MutableList<Any>
    ) {
        // Any other payload leaves the row untouched; text and image are not reloaded here.
        if (payloads.contains(REFRESH_MASK)) {
            if (recyclerView.selectedPosition.coerceAtLeast(0) == seizePosition.sourcePosition) {
                itemView.isSelected = !itemView.isFocused
            } else {
                itemView.isSelected = false
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, seizePosition: SeizePosition) {
        // The name is set by direct index first, and the safe lookup below sets it again when an
        // entry exists.
        mTextView.text = adapter.list[seizePosition.sourcePosition].model.name

        // A null entry falls through to the placeholder drawable and empty texts, so a reused view
        // shows no leftover content.
        val value = CollectionUtil.getSafe(adapter.list, seizePosition.sourcePosition, null)
        if (value != null) {
            GlideUtils.loadImageViewDefaultRound(value.model.img_v, mImage)
            mTextView.text = value.model.name
            // Keeps the first ten characters of the date. A shorter string is shown
            // whole.
            mTimeTextView.text = value.model.arg_list.copyright_begin_date.take(10)
        } else {
            mImage.setImageDrawable(ResUtil.getDrawable(R.drawable.item_img_default_bg))
            mTextView.text = ""
            mTimeTextView.text = ""
        }

        // The same rule as the focus listener: with selectedPosition 3, row 3 is marked only while
        // unfocused, and every other row is cleared.
        if (recyclerView.selectedPosition.coerceAtLeast(0) == seizePosition.sourcePosition) {
            itemView.isSelected = !itemView.isFocused
        } else {
            itemView.isSelected = false
        }
        mTextView.isSelected = false
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        mTextView.isSelected = false
    }
}
