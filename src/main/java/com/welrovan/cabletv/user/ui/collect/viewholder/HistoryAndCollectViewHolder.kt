/*
 * Binds one grid cell whose inflated item_collect root acts as a UiModeView. The cell shows the
 * asset's img_v image and name, and a click opens its detail page by import_id. The holder keeps
 * no copy of the data: on each bind and each click it reads the owning adapter's list by source
 * position.
 */
package com.welrovan.cabletv.user.ui.collect.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ant.store.provider.dal.util.collection.CollectionUtil
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.ui.business.UiModeView
import com.welrovan.cabletv.user.ui.R
import com.welrovan.cabletv.user.ui.UserModelManager
import com.welrovan.cabletv.user.ui.collect.bean.HistoryAndCollectMediaAssetsInfoVm
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

class HistoryAndCollectViewHolder(
    content: ViewGroup,
    private val adapter: CommonMultiSeizeAdapter<HistoryAndCollectMediaAssetsInfoVm>
) : BaseViewHolder(
    LayoutInflater.from(content.context)
        .inflate(R.layout.item_collect, content, false)
) {
    /**
     * The layout root must be a UiModeView, or this cast throws when the holder is created.
     */
    private var mUiModeView = itemView as UiModeView

    init {
        mUiModeView.setOnClickListener {
            // The asset is read when the click happens, not when the cell is bound, so the click
            // follows the current list; a null result does nothing.
            val asset = CollectionUtil.getSafe(adapter.list, seizePosition.sourcePosition, null)
            asset?.let {
                UserModelManager.startDetail(itemView.context, asset.model.arg_list.import_id)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, seizePosition: SeizePosition) {
        val asset = CollectionUtil.getSafe(adapter.list, seizePosition.sourcePosition, null)
        asset?.let {
            mUiModeView.loadImage(asset.model.img_v)
            mUiModeView.setTitle(asset.model.name)
        }
    }
}
