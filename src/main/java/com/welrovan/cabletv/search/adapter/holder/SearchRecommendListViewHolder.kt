/*
 * Shows a recommendation or search-history entry as one focusable title, white and enlarged when
 * focused and grey at normal size otherwise. A click on the focused title passes its displayed
 * text to onClickText, an empty open hook for subclasses. A click on an unfocused title only takes
 * focus, so in that case selecting needs two clicks.
 */
package com.welrovan.cabletv.search.adapter.holder

import android.graphics.Color
import com.welrovan.cabletv.adapter.BaseViewHolder
import com.welrovan.cabletv.base.baseview.ASTextView
import com.welrovan.cabletv.ext.bigAnim
import com.welrovan.cabletv.ext.normal
import com.welrovan.cabletv.search.R
import com.welrovan.cabletv.search.entity.SearchMediaAssetsInfo

open class SearchRecommendListViewHolder(viewBinding: com.welrovan.cabletv.search.databinding.SearchRecommendListLayoutBinding) : BaseViewHolder<com.welrovan.cabletv.search.databinding.SearchRecommendListLayoutBinding, SearchMediaAssetsInfo>(viewBinding) {
    init {

        viewBinding.searchRecommendListTitle.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                viewBinding.searchRecommendListTitle.setTextColor(Color.WHITE)
                viewBinding.searchRecommendListTitle.bigAnim()
            } else {
                viewBinding.searchRecommendListTitle.setTextColor(view.resources.getColor(R.color.color_848484))
                viewBinding.searchRecommendListTitle.normal()
            }
        }

        viewBinding.searchRecommendListTitle.setOnClickListener {
            // Focus is captured before any action, so the first click on an unfocused title moves
            // focus without calling onClickText.
            val text: ASTextView? =  if (viewBinding.searchRecommendListTitle.isFocused)viewBinding.searchRecommendListTitle else null
            text?.let {
                // The text shown on screen is passed rather than the bound item, so the hook
                // receives whatever the binding last rendered.
                onClickText(it.text.toString())
            }
            if (text == null) {
                viewBinding.searchRecommendListTitle.requestFocus()
            }
        }
    }

    override fun itemBind(item: SearchMediaAssetsInfo) {
        // Recommendation and history items both bind their msg to the same title; any other
        // subtype leaves the previous title in place on a recycled holder.
        if (item is SearchMediaAssetsInfo.SearchRecommendList) {
            viewBinding.title = item.msg
            viewBinding.executePendingBindings()
        } else if (item is SearchMediaAssetsInfo.SearchRecommendRecordList) {
            viewBinding.title = item.msg
            viewBinding.executePendingBindings()
        }
    }

    open fun onClickText(msg: String){

    }
}
