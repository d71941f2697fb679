/*
 * Shows one column title in a horizontal list and keeps the adapter's selected column highlighted
 * while focus is elsewhere. The text view's selected state follows focus. The item view's selected
 * state marks the adapter's selectPosition, but only while that item's text is not focused.
 */
package com.welrovan.cabletv.list_business.headline.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.welrovan.cabletv.base.baseview.ASHorizontalRecyclerView
import com.welrovan.cabletv.list_business.R
import com.welrovan.cabletv.list_business.list.adpater.MediaAssetsTypeAdapter
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

class Topic5ColumnViewHolder(content: ViewGroup, private val adapter: MediaAssetsTypeAdapter, val recyclerView: ASHorizontalRecyclerView) :
        BaseViewHolder(LayoutInflater.from(content.context)
                .inflate(R.layout.item_topic5_column, content, false)) {
    private var mTextView: TextView = itemView.findViewById(R.id.item_topic5_column_tv)

    init {
        itemView.setOnFocusChangeListener { _, hasFocus ->
            mTextView.isSelected = hasFocus
            if (hasFocus) {
                itemView.isSelected = false
            } else {
                // Focus has left the whole list, so every visible column is checked again. For
                // example, with selectPosition 2, the item bound to source position 2 becomes
                // selected and the others are cleared. Rows of other holder types are skipped.
                if (recyclerView.findFocus() == null) {
                    for (i in 0 until recyclerView.childCount) {
                        val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as? Topic5ColumnViewHolder
                                ?: continue
                        holder.itemView.isSelected =
                                adapter.selectPosition == holder.seizePosition.sourcePosition && !holder.mTextView.isFocused
                    }

                } else {
                    // Focus has moved to another item in the same list, so this item drops its
                    // highlight.
                    itemView.isSelected = false
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, seizePosition: SeizePosition) {
        itemView.isSelected =
                adapter.selectPosition == seizePosition.sourcePosition && !mTextView.isFocused
        // A null entry or a null model leaves the title empty. A source position outside the list
        // throws.
        mTextView.text = adapter.list[seizePosition.sourcePosition]?.model?.name
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        // Clears the highlight so that a reused view stays unselected until it is bound again.
        itemView.isSelected = false
    }
}
