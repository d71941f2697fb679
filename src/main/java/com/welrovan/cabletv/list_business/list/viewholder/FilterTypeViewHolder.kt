/*
 * Shows one category type as text, an icon and a focus background inside a vertical list. The
 * background follows focus, while the text and icon show as selected only for the item at
 * MediaAssetsTypeAdapter.selectPosition, and only when focus has left the list. Each holder
 * updates only itself on its own focus change, so the item that gains focus clears itself.
 */
package com.welrovan.cabletv.list_business.list.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ant.palaemon.layout.DBVerticalRecyclerView
import com.welrovan.cabletv.list_business.R
import com.welrovan.cabletv.list_business.list.adpater.MediaAssetsTypeAdapter
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

/**
 * 筛选显示类型的ViewHolder
 */
class FilterTypeViewHolder(
    content: ViewGroup,
    val adapter: MediaAssetsTypeAdapter,
    val recyclerView: DBVerticalRecyclerView
) :
    BaseViewHolder(
        LayoutInflater.from(content.context).inflate(
            R.layout.item_filter_type,
            content,
            false
        )
    ) {
    val mTextView: TextView
    private val mBg: View
    private val mIconIv: View

    init {
        mTextView = itemView.findViewById(R.id.item_filter_type_name)
        mBg = itemView.findViewById(R.id.item_filter_type_focus_bg_v)
        mIconIv = itemView.findViewById(R.id.item_filter_type_iv)

        // The background's selected state tracks focus directly, both on gain and on loss.
        mTextView.setOnFocusChangeListener { v, hasFocus ->
            mBg.isSelected = hasFocus
            if (hasFocus) {
                //获得焦点时，取消文字和图标的选中状态
                mTextView.isSelected = false
                mIconIv.isSelected = false
            } else {
                // A null result means focus left the list, so the chosen type shows its mark
                // again. Otherwise focus only moved to another type and the mark stays off.
                if (recyclerView.findFocus() == null) {
                    //列表内没有焦点时，按选中位置恢复文字和图标的选中状态
                    mTextView.isSelected =
                        adapter.selectPosition == seizePosition.sourcePosition && !mTextView.isFocused
                    mIconIv.isSelected =
                        adapter.selectPosition == seizePosition.sourcePosition && !mTextView.isFocused
                } else {
                    //焦点仍在列表内时，取消文字和图标的选中状态
                    mTextView.isSelected = false
                    mIconIv.isSelected = false
                }
            }
        }
    }


    override fun onBindViewHolder(
        holder: BaseViewHolder,
        seizePosition: SeizePosition,
    ) {
        // The same rule drives both the text and the icon so they always match on bind.
        val selected = adapter.selectPosition == seizePosition.sourcePosition && !mTextView.isFocused
        mTextView.isSelected = selected
        mIconIv.isSelected = selected
        // The label is the name of the Category held in the VM at this position.
        mTextView.text = adapter.list[seizePosition.sourcePosition].model.name
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        // Resets only the text. The icon is set again on the next bind.
        mTextView.isSelected = false
    }
}
