/*
 * Binds one headline content row: a marquee text view whose colour follows focus and the list's
 * selected position. The focus listener recolours the row and starts or stops the marquee. A full
 * bind sets the trimmed name and colour. A payload bind carrying REFRESH_MASK only recolours, so
 * the adapter can refresh highlights without rebinding the text.
 */
package com.welrovan.cabletv.list_business.headline.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ant.palaemon.layout.DBVerticalRecyclerView
import com.ant.store.provider.dal.util.collection.CollectionUtil
import com.welrovan.cabletv.base.baseview.ASTextView
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.list_business.R
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsInfoVm
import com.welrovan.cabletv.utils.ResUtil
import com.welrovan.cabletv.utils.Utils
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

class Topic1ContentViewHolder(
    content: ViewGroup,
    private val adapter: CommonMultiSeizeAdapter<MediaAssetsInfoVm>,
    val recyclerView: DBVerticalRecyclerView
) : BaseViewHolder(
    LayoutInflater.from(content.context)
        .inflate(R.layout.item_topic1_content, content, false)
) {
    private val mTextView: ASTextView

    init {
        mTextView = itemView.findViewById(R.id.item_head_lines_content_name_tv)
        itemView.setOnFocusChangeListener { view, hasFocus ->
            setTextColor()
            if (hasFocus) { //获取焦点时启动跑马灯
                mTextView.startMarquee()
            } else { //失去焦点时如果之前有启动则停止
                mTextView.stopMarquee()
            }
        }
    }


    override fun onBindViewHolder(
        holder: BaseViewHolder,
        seizePosition: SeizePosition,
        payloads: MutableList<Any>
    ) {
        // A payload bind without REFRESH_MASK leaves the row untouched.
        if (payloads.contains(REFRESH_MASK)) {
            setTextColor()
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, seizePosition: SeizePosition) {
        this.mTextView.setText(adapter.list[seizePosition.sourcePosition].model.name)
        val items = CollectionUtil.getSafe(adapter.list, seizePosition.sourcePosition, null)

        if (items != null) {
            val name = items.model.name
            // Cuts the name at the first full-width opening parenthesis, so "Title（HD）" becomes
            // "Title". A name without one is shown whole, and a missing item shows an empty
            // string.
            val indexOf = name.indexOf("（")
            if (indexOf != -1) {
                val substring = name.substring(0, indexOf)
                this.mTextView.setText(substring)
            } else {
                this.mTextView.setText(name)
            }
        } else {
            this.mTextView.setText("")
        }
        setTextColor()
    }

    /**
     * Focused rows are white. Otherwise the row matching the recycler's selected position gets the
     * select colour and every other row the unfocused colour.
     */
    private fun setTextColor() {
        if (itemView.isFocused) {
            this.mTextView.setTextColor(ResUtil.getColor(Utils.getApp(), R.color.white))
        } else {
            // A selected position of -1 is raised to 0, so with nothing selected the first row
            // still gets the select colour.
            if (recyclerView.getSelectedPosition().coerceAtLeast(0) == seizePosition.sourcePosition) {
                this.mTextView.setTextColor(
                    ResUtil.getColor(
                        Utils.getApp(),
                        R.color.color_list_select_text_color
                    )
                )
            } else {
                this.mTextView.setTextColor(
                    ResUtil.getColor(
                        Utils.getApp(),
                        R.color.color_list_un_focus_text_color
                    )
                )
            }
        }
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        // Clears the selected state so a reused holder does not start with it set.
        mTextView.isSelected = false
    }

    companion object {
        const val REFRESH_MASK = "refresh_mask"
    }
}
