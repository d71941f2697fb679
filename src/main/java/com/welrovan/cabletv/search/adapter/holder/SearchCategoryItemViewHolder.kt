/*
 * Shows a category title taken from a SearchHttpResponseDataListVm's model. The title turns white
 * and enlarged on focus, and returns to grey at normal size on blur. Clicks only move focus to the
 * title; this holder sets no other click action.
 */
package com.welrovan.cabletv.search.adapter.holder

import android.graphics.Color
import com.welrovan.cabletv.adapter.BaseViewHolder
import com.welrovan.cabletv.ext.bigAnim
import com.welrovan.cabletv.ext.normal
import com.welrovan.cabletv.search.R
import com.welrovan.cabletv.search.databinding.SearchCategoryItemLayoutBinding
import com.welrovan.cabletv.search.vm.SearchHttpResponseDataListVm

class SearchCategoryItemViewHolder(binding: SearchCategoryItemLayoutBinding) : BaseViewHolder<SearchCategoryItemLayoutBinding, SearchHttpResponseDataListVm>(binding) {
    init {

        viewBinding.searchCategoryItemTitle.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                viewBinding.searchCategoryItemTitle.setTextColor(Color.WHITE)
                viewBinding.searchCategoryItemTitle.bigAnim()
            } else {
                viewBinding.searchCategoryItemTitle.setTextColor(view.context.resources.getColor(R.color.color_848484))
                viewBinding.searchCategoryItemTitle.normal()
            }
        }

        viewBinding.searchCategoryItemTitle.setOnClickListener {
            // A click on an unfocused title requests focus, which fires the focus listener above
            // and so applies the highlight.
            if (!viewBinding.searchCategoryItemTitle.isFocused) {
                viewBinding.searchCategoryItemTitle.requestFocus()
            }
        }
    }

    override fun itemBind(item: SearchHttpResponseDataListVm) {
        // Only the wrapped model is bound, not the wrapper. executePendingBindings applies it at
        // once rather than on the next frame, so a recycled holder does not briefly show the
        // previous category.
        viewBinding.categoryInfo = item.model

        viewBinding.executePendingBindings()
    }
}
