/*
 * Generic ViewHolder that holds a ViewBinding and binds one item of type INFO.
 */
package com.welrovan.cabletv.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder<VB : ViewBinding, INFO>(val viewBinding: VB) :
    RecyclerView.ViewHolder(viewBinding.root) {

    abstract fun itemBind(item: INFO)

}
