/*
 * Binds one row of an outer MyTypeVm list that holds a title and a nested horizontal list. On
 * bind, it fetches its entry from the outer adapter by source position. For a MyDataTypeVm, it
 * hands that entry's data to an inner adapter and shows the title. The inner adapter picks one of
 * four child holders from each item's model value, and types 0 and 2 share MyViewHolder with
 * different layouts. Because init attaches the inner adapter, the lazy block runs during
 * construction.
 */
package com.welrovan.cabletv.user.ui.my.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.ant.palaemon.layout.DBHorizontalRecyclerView
import com.ant.store.provider.dal.util.collection.CollectionUtil
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.user.ui.R
import com.welrovan.cabletv.user.ui.my.vm.MyTypeItemVm
import com.welrovan.cabletv.user.ui.my.vm.MyTypeVm
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import com.wangjie.seizerecyclerview.attacher.BaseViewHolderOwner
import com.welrovan.cabletv.user.ui.history.viewholder.MyViewHolder

class MyDataRvViewHolder(
    content: ViewGroup,
    private val adapter: CommonMultiSeizeAdapter<MyTypeVm>
) : BaseViewHolder(LayoutInflater.from(content.context).inflate(R.layout.item_my_data_rv, content, false)) {
    /**
     * Both lookups assert non-null, so the inflated layout must contain these ids or construction
     * throws.
     */
    private val mRecyclerView = itemView.findViewById<DBHorizontalRecyclerView>(R.id.activity_my_history_rv)!!
    private val mTitleTv = itemView.findViewById<TextView>(R.id.activity_my_history_title)!!

    // Item types: 0 topic, 1 view more, 2 big topic, 3 no data
    private val mItemAdapter by lazy {
        CommonMultiSeizeAdapter<MyTypeItemVm>().apply {
            setGetItemType {
                // Each item's model must be an Int from 0 to 3 matching a registered view type.
                it.model
            }
            // Here this is the inner adapter, so child holders read their items from the nested
            // list, not the outer one.
            addSupportViewHolder(0, BaseViewHolderOwner(content.context) { parent ->
                MyViewHolder(parent, this, R.layout.item_topic_my)
            })
            addSupportViewHolder(1, BaseViewHolderOwner(content.context) { parent ->
                ViewMoreViewHolder(parent, this)
            })
            addSupportViewHolder(2, BaseViewHolderOwner(content.context) { parent ->
                MyViewHolder(parent, this, R.layout.item_topic_my_big)
            })
            addSupportViewHolder(3, BaseViewHolderOwner(content.context) { parent ->
                NoDataViewHolder(parent, this)
            })
        }
    }

    init {
        mRecyclerView.adapter = BaseRecyclerAdapter().apply {
            setSeizeAdapters(mItemAdapter)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, seizePosition: SeizePosition) {
        CollectionUtil.getSafe(adapter.list, seizePosition.sourcePosition, null)?.let {
            when (it) {
                is MyTypeVm.MyDataTypeVm -> {
                    // A recycled holder keeps the same inner adapter, so each bind replaces the
                    // items and reloads all of them. An entry of another type leaves the previous
                    // row's items and title on screen.
                    mItemAdapter.list = it.data
                    mItemAdapter.notifyDataSetChanged()
                    mTitleTv.text = it.title
                }
                else -> {}
            }
        }
    }
}
