/*
 * Holder for the empty-recommendation layout that binds nothing: itemBind ignores the item, so the
 * layout shows only its static content.
 */
package com.welrovan.cabletv.search.adapter.holder

import com.welrovan.cabletv.adapter.BaseViewHolder
import com.welrovan.cabletv.search.databinding.SearchRecommendEmptyLayoutBinding
import com.welrovan.cabletv.search.entity.SearchMediaAssetsInfo

class SearchRecommendEmptyViewHolder(viewBinding: SearchRecommendEmptyLayoutBinding) : BaseViewHolder<SearchRecommendEmptyLayoutBinding, SearchMediaAssetsInfo>(viewBinding) {
    override fun itemBind(item: SearchMediaAssetsInfo) {

    }
}
