/*
 * Binds one category name and shows which category is the adapter's selectPosition. The name is
 * marked selected only when its position matches and it lacks focus, while a separate background
 * view tracks focus alone. On losing focus, the mark comes back only if focus has left the
 * recycler view.
 */
package com.welrovan.cabletv.list_business.headlines.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ant.palaemon.layout.DBVerticalRecyclerView
import com.welrovan.cabletv.list_business.R
import com.welrovan.cabletv.list_business.list.adpater.MediaAssetsTypeAdapter
import com.welrovan.cabletv.mode.http.bean.mediaassets.Category
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

class HeadLinesTypeViewHolder(
    content: ViewGroup,
    private val adapter: MediaAssetsTypeAdapter,
    val recyclerView: DBVerticalRecyclerView
) :
    BaseViewHolder(
        LayoutInflater.from(content.context).inflate(
            R.layout.item_head_lines_type,
            content,
            false
        )
    ) {

    val mTextView: TextView = itemView.findViewById(R.id.item_head_lines_type_name)
    private val mBg = itemView.findViewById<View>(R.id.item_head_lines_type_focus_bg_v)

    init {
        mTextView.setOnFocusChangeListener { _, hasFocus ->
            mBg.isSelected = hasFocus
            if (hasFocus) {
                mTextView.isSelected = false
            } else {
                // When focus moves to another row inside the list, the old category loses its
                // mark. Only when focus leaves the list does the selected category keep its
                // highlight.
                if (recyclerView.findFocus() == null) {
                    mTextView.isSelected = adapter.selectPosition == seizePosition.sourcePosition && !mTextView.isFocused
                } else {
                    mTextView.isSelected = false
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, seizePosition: SeizePosition) {
        // Example: with selectPosition 2, row 2 is marked while unfocused and unmarked while
        // focused. Every other row is unmarked.
        mTextView.isSelected = adapter.selectPosition == seizePosition.sourcePosition && !mTextView.isFocused

        mTextView.text =
            adapter.list[seizePosition.sourcePosition].model.name
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        // Cleared so a reused holder carries no mark before its next bind.
        mTextView.isSelected = false
    }
}
