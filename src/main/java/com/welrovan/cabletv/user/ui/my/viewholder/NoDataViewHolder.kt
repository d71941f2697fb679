/*
 * Shows one line of text for an item in the nested list, using the view-more layout with a focus
 * animation and no click handling. It looks up its item in the inner adapter by source position
 * and copies the message of a view-more or no-data item into the title.
 */
package com.welrovan.cabletv.user.ui.my.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.ant.store.provider.dal.util.collection.CollectionUtil
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.user.ui.addFocusAnim
import com.welrovan.cabletv.user.ui.R
import com.welrovan.cabletv.user.ui.my.vm.MyTypeItemVm
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

class NoDataViewHolder(
    content: ViewGroup,
    private val adapter: CommonMultiSeizeAdapter<MyTypeItemVm>
) : BaseViewHolder(
    LayoutInflater.from(content.context).inflate(R.layout.item_view_more, content, false)
) {
    private var mTitle: TextView = itemView.findViewById(R.id.item_view_more_title)!!

    init {
        itemView.addFocusAnim()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, seizePosition: SeizePosition) {
        // A null lookup result skips binding, and any other item type leaves the previous text in
        // place.
        CollectionUtil.getSafe(adapter.list, seizePosition.sourcePosition, null)?.let {
            when (it) {
                is MyTypeItemVm.ViewMoreItemTypeVm -> {
                    mTitle.text = it.msg
                }
                is MyTypeItemVm.NoDataItemTypeVm -> {
                    mTitle.text = it.msg
                }

                else -> {}
            }
        }
    }
}
