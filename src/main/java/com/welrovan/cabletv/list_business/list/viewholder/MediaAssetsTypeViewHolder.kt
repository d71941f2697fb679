/*
 * Shows one category name from the adapter's list in a text row: the background follows focus, and
 * the text's selected state marks the adapter's chosen position while the row is unfocused.
 * Binding and the focus listener both compare adapter.selectPosition with the source position, so
 * moving the mark needs the adapter to change that index and rebind.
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

class MediaAssetsTypeViewHolder(content: ViewGroup, private val adapter: MediaAssetsTypeAdapter,val recyclerView: DBVerticalRecyclerView) :
        BaseViewHolder(LayoutInflater.from(content.context).inflate(R.layout.item_assort_type, content, false)) {

    val mTextView:TextView = itemView.findViewById(R.id.item_assort_type_name)
    private val mBg = itemView.findViewById<View>(R.id.item_assort_type_focus_bg_v)
    init {
        // Gaining focus drops the mark, so focus and selection never show together on one row.
        mTextView.setOnFocusChangeListener { _, hasFocus ->
            mBg.isSelected = hasFocus
            if (hasFocus){
                mTextView.isSelected = false
            }else{
                // Keep the selected mark only when focus left the list entirely
                if (recyclerView.findFocus() == null) {
                    mTextView.isSelected = adapter.selectPosition == seizePosition.sourcePosition && !mTextView.isFocused
                } else {
                    mTextView.isSelected = false
                }
            }

        }
    }
    override fun onBindViewHolder(holder: BaseViewHolder, seizePosition: SeizePosition) {
        mTextView.isSelected = adapter.selectPosition == (seizePosition.sourcePosition) && !mTextView.isFocused
        // The item must have a non-null model, or this throws.
        mTextView.text = adapter.list[seizePosition.sourcePosition].model!!.name
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        // A reused view must not carry the mark into another row before it is bound again.
        mTextView.isSelected = false
    }

}
