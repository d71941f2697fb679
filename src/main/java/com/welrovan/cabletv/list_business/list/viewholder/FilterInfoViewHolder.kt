/*
 * Shows one filter option as text and handles choosing it. The shared
 * MediaAssetsFilterLineAdapter.mPosition marks the chosen option, and a view is shown as selected
 * only when it is that option and does not have focus. Focus gain clears the mark and focus loss
 * restores it. A click moves mPosition, refreshes the old item, and passes the LabBean to
 * dispatchSelectFilterCondition.
 */
package com.welrovan.cabletv.list_business.list.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ant.store.provider.dal.util.collection.CollectionUtil
import com.welrovan.cabletv.list_business.R
import com.welrovan.cabletv.list_business.list.adpater.MediaAssetsFilterLineAdapter
import com.welrovan.cabletv.mode.http.bean.mediaassets.LabBean
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

/**
 * 筛选显示数据的ViewHolder
 *
 */
open class FilterInfoViewHolder(
    content: ViewGroup,
    val adapter: MediaAssetsFilterLineAdapter,
) : BaseViewHolder(
    LayoutInflater.from(content.context).inflate(
        R.layout.item_filter_info,
        content,
        false
    )
) {
    private val mTextView: TextView

    init {
        mTextView = itemView.findViewById(R.id.item_filter_info_name)
        mTextView.setOnClickListener {
            // Keeps the old index so that item can be redrawn without its selected look.
            val position = adapter.mPosition

            // Clicking the option that is already chosen changes nothing and sends no event.
            if (position == seizePosition.sourcePosition) {
                return@setOnClickListener
            }

            adapter.mPosition = seizePosition.sourcePosition
            // Rebinding the old item recomputes its isSelected from the new mPosition, which turns
            // it off. For example, moving from 1 to 3 rebinds item 1.
            adapter.notifyItemChanged(position)
            //选中状态
            mTextView.isSelected = adapter.mPosition == seizePosition.sourcePosition && !mTextView.isFocused
            // The LabBean is looked up by the current position. A missing index means nothing is
            // sent.
            val labBean = CollectionUtil.getSafe(adapter.list, seizePosition.sourcePosition, null)
            labBean?.run {
                dispatchSelectFilterCondition(labBean)
            }
        }

        mTextView.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                //获得焦点时，取消选中
                if (hasFocus) {
                    // While focused, the focus look replaces the selected look.
                    mTextView.isSelected = false
                } else {
                    //焦点消失时，按选中位置恢复选中状态
                    mTextView.isSelected =
                        adapter.mPosition == seizePosition.sourcePosition && !mTextView.isFocused
                }
            }
    }


    /**
     * The text only appears as selected for the chosen option and only while unfocused.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        seizePosition: SeizePosition,
    ) {
        //选中状态
        mTextView.isSelected = adapter.mPosition == seizePosition.sourcePosition && !mTextView.isFocused

        val labBean = CollectionUtil.getSafe(adapter.list, seizePosition.sourcePosition, null)

        labBean?.run {
            mTextView.text = labBean.name
        }
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        // Clears the selected look so a reused view does not carry it to another option before
        // rebinding.
        mTextView.isSelected = false
    }

    /**
     * Receives the clicked LabBean. It does nothing unless overridden, as in
     * FilterInfoLineViewHolder.
     */
    open fun dispatchSelectFilterCondition(mLabBean: LabBean) {

    }


}
