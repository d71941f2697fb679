/*
 * Shows one media asset through the UiModeView that is the root of the inflated layout. Binding
 * reads the MediaAssetsInfoVm at the holder's position and sets its title, vertical image and
 * corner tag. A click opens the detail screen through ListModelManager with ids from the item's
 * arg_list.
 */
package com.welrovan.cabletv.list_business.list.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ant.store.provider.dal.util.collection.CollectionUtil
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.list_business.ListModelManager
import com.welrovan.cabletv.list_business.R
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsInfoVm
import com.welrovan.cabletv.ui.business.UiModeView
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

/**
 * 媒资列表的ViewHolder
 *
 */
class MediaAssetsInfoViewHolder(
    content: ViewGroup,
    val adapter: CommonMultiSeizeAdapter<MediaAssetsInfoVm>
) :
    BaseViewHolder(
        LayoutInflater.from(content.context).inflate(
            R.layout.item_media_assets_info,
            content,
            false
        )
    ) {
    init {
        // The cast requires the layout's root view to be a UiModeView.
        val uiModeView: UiModeView = itemView as UiModeView
        itemView.setOnClickListener {
            // The item is looked up at click time by the current position, so a recycled holder
            // opens whatever item it now shows. A missing index does nothing.
            val vm = CollectionUtil.getSafe(adapter.list, seizePosition.sourcePosition, null)
            vm?.run {
                ListModelManager.startDetail(
                    uiModeView.context,
                    vm.model.arg_list.asset_import_id,
                    vm.model.arg_list.category_third_id
                )
            }
        }
    }


    override fun onBindViewHolder(
        holder: BaseViewHolder,
        seizePosition: SeizePosition,
    ) {
        // Title, image and tag all come from the model. A position outside the list leaves the
        // view as it was.
        val uiModeView = holder.itemView as UiModeView
        val vm = CollectionUtil.getSafe(adapter.list, seizePosition.sourcePosition, null)
        vm?.run {
            uiModeView.setTitle(model.name)
            uiModeView.loadImage(model.img_v)
            uiModeView.setIvTagVip(model.corner_mark_img_2)
        }
    }

    /**
     * Calls clear() on the UiModeView before the view is reused for another item.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        (itemView as UiModeView).clear()
    }
}
