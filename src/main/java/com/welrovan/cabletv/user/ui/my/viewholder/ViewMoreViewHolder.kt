/*
 * Shows a view-more entry in the nested list and opens the matching screen when the entry is
 * clicked. Binding copies the message of a view-more or no-data item into the title, the same way
 * NoDataViewHolder does. The click listener is set once in init but looks up its item only at
 * click time, so it acts on the position that was last bound.
 */
package com.welrovan.cabletv.user.ui.my.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.ant.store.provider.dal.util.collection.CollectionUtil
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.user.ui.addFocusAnim
import com.welrovan.cabletv.user.ui.R
import com.welrovan.cabletv.user.ui.UserApplicationConfig
import com.welrovan.cabletv.user.ui.my.ViewMoreType
import com.welrovan.cabletv.user.ui.my.vm.MyTypeItemVm
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

class ViewMoreViewHolder(
    content: ViewGroup,
    private val adapter: CommonMultiSeizeAdapter<MyTypeItemVm>
) : BaseViewHolder(
    LayoutInflater.from(content.context).inflate(R.layout.item_view_more, content, false)
) {
    private var mTitle: TextView = itemView.findViewById(R.id.item_view_more_title)!!

    init {
        itemView.addFocusAnim()
        // The clicked view supplies the context used to start the history or collect screen.
        itemView.setOnClickListener { view ->
            CollectionUtil.getSafe(adapter.list, seizePosition.sourcePosition, null)?.let {
                // A no-data item or a null lookup makes the click do nothing.
                if (it is MyTypeItemVm.ViewMoreItemTypeVm) {
                    // Only the history and collect types have a branch here, and the application
                    // config instance starts each screen.
                    when (it.viewTypes) {
                        is ViewMoreType.view_more_history -> {
                            UserApplicationConfig.INSTANCE.startHistory(view.context)
                        }
                        is ViewMoreType.view_more_collect -> {
                            UserApplicationConfig.INSTANCE.startCollect(view.context)
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, seizePosition: SeizePosition) {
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
