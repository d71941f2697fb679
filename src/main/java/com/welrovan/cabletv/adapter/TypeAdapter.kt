/*
 * A list adapter that delegates both holder creation and view-type choice to lambdas passed into
 * its constructor. When itemViewType is not given, every item reports -1, so creator always
 * receives -1. onBindViewHolder hands the item at each position to the holder's itemBind.
 */
package com.welrovan.cabletv.adapter

import android.view.ViewGroup

open class TypeAdapter<T>(
    private val creator: (ViewGroup, Int) -> BaseViewHolder<*, T>,
    private val itemViewType: (Int, T) -> Int = { _, _ -> -1 }
) : ListAdapter<T, BaseViewHolder<*, T>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*, T> {
        return creator(parent, viewType)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*, T>, position: Int) {
        holder.itemBind(getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        return itemViewType(position, getItem(position))
    }

    // After the new list is stored, the whole view is redrawn, because no item-level diff is
    // reported.
    override fun submitList(list: MutableList<T>?) {
        super.submitList(list)
        notifyDataSetChanged()
    }

    // The old size is captured before appending so that the inserted range starts at the old end.
    // For example, with 5 items plus 3 new ones, the call is notifyItemRangeInserted(5, 3).
    override fun addList(list: List<T>) {
        val size = currentList.size
        super.addList(list)
        notifyItemRangeInserted(size, list.size)
    }

}
