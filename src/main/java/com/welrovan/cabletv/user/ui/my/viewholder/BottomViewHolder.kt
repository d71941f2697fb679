/*
 * Holder for the bottom row: it inflates item_my_bottom against the parent without attaching it,
 * and its bind does nothing, so the row always shows the layout as inflated.
 */
package com.welrovan.cabletv.user.ui.my.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.user.ui.R
import com.welrovan.cabletv.user.ui.my.vm.MyTypeVm
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

class BottomViewHolder(content:ViewGroup, private val adapter :CommonMultiSeizeAdapter<MyTypeVm>): BaseViewHolder(LayoutInflater.from(content.context).inflate(R.layout.item_my_bottom,content,false)){

    override fun onBindViewHolder(holder: BaseViewHolder, seizePosition: SeizePosition) {
    }


}
