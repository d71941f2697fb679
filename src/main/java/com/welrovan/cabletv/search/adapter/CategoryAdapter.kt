/*
 * A TypeAdapter that passes its holder factory and view-type function straight through, adding one
 * mutable position field.
 */
package com.welrovan.cabletv.search.adapter

import android.view.ViewGroup
import com.welrovan.cabletv.adapter.BaseViewHolder
import com.welrovan.cabletv.adapter.TypeAdapter

class CategoryAdapter<T : Any>(
        private val creator: (parent: ViewGroup, type: Int) -> BaseViewHolder<*, T>,
        private val itemViewType: (position: Int, item: T) -> Int = { _, _ -> -1 }
) : TypeAdapter<T>(creator, itemViewType) {

    // Starts at -1, and nothing in this class reads or changes it afterwards.
    var mPosition : Int = -1

}
