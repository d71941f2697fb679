/*
 * Binds a SearchTitle item's msg to the title variable of the section-header layout; items of
 * other types leave the binding unchanged.
 */
package com.welrovan.cabletv.search.adapter.holder

import com.welrovan.cabletv.adapter.BaseViewHolder
import com.welrovan.cabletv.search.BR
import com.welrovan.cabletv.search.databinding.SearchRecommendTitleLayoutBinding
import com.welrovan.cabletv.search.entity.SearchMediaAssetsInfo

class SearchRecommendTitleViewHolder(viewBinding: SearchRecommendTitleLayoutBinding) : BaseViewHolder<SearchRecommendTitleLayoutBinding, SearchMediaAssetsInfo>(viewBinding) {
    override fun itemBind(item: SearchMediaAssetsInfo) {
        if (item is SearchMediaAssetsInfo.SearchTitle) {
            // Sets the variable by its BR id, then executePendingBindings draws it during this
            // bind instead of on the next frame.
            viewBinding.setVariable(BR.title, item.msg)
            viewBinding.executePendingBindings()
        }
    }
}
