/*
 * Binds one headline type label and keeps two states apart. The background is selected while the
 * label has focus. The label itself is selected only to mark the adapter's chosen type while focus
 * is elsewhere.
 */
package com.welrovan.cabletv.list_business.headline.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ant.palaemon.layout.DBVerticalRecyclerView
import com.welrovan.cabletv.list_business.R
import com.welrovan.cabletv.list_business.list.adpater.MediaAssetsTypeAdapter
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

class Topic1TypeViewHolder(
    content: ViewGroup,
    private val adapter: MediaAssetsTypeAdapter,
    val recyclerView: DBVerticalRecyclerView
) : BaseViewHolder(
    LayoutInflater.from(content.context)
        .inflate(R.layout.item_topic1_type, content, false)
) {
    val mTextView: TextView = itemView.findViewById(R.id.item_head_lines_type_name)
    private val mBg: View = itemView.findViewById(R.id.item_head_lines_type_focus_bg_v)

    init {
        mTextView.setOnFocusChangeListener { view, hasFocus ->
            mBg.isSelected = hasFocus
            if (hasFocus) {
                mTextView.isSelected = false
            } else {
                // When focus leaves the whole list, the adapter's selectPosition row is marked as
                // chosen. When focus moves to another row in the list, the mark is cleared.
                if (recyclerView.findFocus() == null) {
                    this.mTextView.isSelected =
                        adapter.selectPosition == seizePosition.sourcePosition && !mTextView.isFocused
                } else {
                    mTextView.isSelected = false
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, seizePosition: SeizePosition) {
        // Uses the same rule as the focus listener, so a rebind keeps the mark consistent; a null
        // item or model leaves the text empty.
        this.mTextView.isSelected =
            adapter.selectPosition == seizePosition.sourcePosition && !mTextView.isFocused
        this.mTextView.text =
            adapter.list[seizePosition.sourcePosition]?.model?.name
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        mTextView.isSelected = false
    }
}
