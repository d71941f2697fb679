package com.welrovan.cabletv.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a list it holds: submitList replaces it, addList appends to it.
 * Subclasses do the notifying.
 */
abstract class ListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private val items = mutableListOf<T>()

    val currentList: List<T>
        get() = items

    fun getItem(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size

    open fun submitList(list: MutableList<T>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
    }

    open fun addList(list: List<T>) {
        items.addAll(list)
    }
}
