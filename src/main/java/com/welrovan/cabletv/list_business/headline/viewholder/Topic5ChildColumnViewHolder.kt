/*
 * Binds one child-category tab in a horizontal list, like the topic1 type row but with the roles
 * swapped. The text view's selected state follows focus. The item view's selected state marks the
 * adapter's selectPosition once focus has left the recycler.
 */
package com.welrovan.cabletv.list_business.headline.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.welrovan.cabletv.base.baseview.ASHorizontalRecyclerView
import com.welrovan.cabletv.list_business.R
import com.welrovan.cabletv.list_business.topic5.adapter.Topic5Adapter
import com.welrovan.cabletv.mode.http.bean.mediaassets.ChildCategory
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

class Topic5ChildColumnViewHolder(
    content: ViewGroup,

    private val adapter: Topic5Adapter<ChildCategory>,
    val recyclerView: ASHorizontalRecyclerView
) : BaseViewHolder(
    LayoutInflater.from(content.context)
        .inflate(R.layout.item_topic5_child_column, content, false)
) {
    private var mTextView: TextView

    init {
        mTextView = itemView.findViewById(R.id.item_topic5_column_tv)
        itemView.setOnFocusChangeListener { view, hasFocus ->
            mTextView.isSelected = hasFocus
            if (hasFocus) {
                this.itemView.isSelected = false
            } else {
                // findFocus returns null when no child of the recycler holds focus, so the chosen
                // tab keeps its mark. When focus has only moved to another tab, the mark is
                // cleared.
                if (recyclerView.findFocus() == null) {
                    this.itemView.isSelected =
                        adapter.selectPosition == seizePosition.sourcePosition && !mTextView.isFocused
                } else {
                    this.itemView.isSelected = false
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, seizePosition: SeizePosition) {
        val category = adapter.list[seizePosition.sourcePosition]
        mTextView.text = category?.name
        itemView.isSelected =
            adapter.selectPosition == seizePosition.sourcePosition && !mTextView.isFocused
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        // Resets the mark so a reused holder starts unselected until it is bound again.
        itemView.isSelected = false
    }
}
