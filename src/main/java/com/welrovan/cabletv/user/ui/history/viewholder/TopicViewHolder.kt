/*
 * Binds media asset entries to a UiModeView card that shows the asset's name and vertical image,
 * and on click opens the asset's detail screen through the list module. Both paths fetch the item
 * from the adapter's list at the holder's source position.
 */
package com.welrovan.cabletv.user.ui.history.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ant.store.provider.dal.util.collection.CollectionUtil
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.list_business.ListModelManager
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsInfoVm
import com.welrovan.cabletv.ui.business.UiModeView
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

class TopicViewHolder(
    content: ViewGroup,
    private val adapter: CommonMultiSeizeAdapter<MediaAssetsInfoVm>,
    val layoutId: Int
) : BaseViewHolder(
    LayoutInflater.from(content.context).inflate(
        layoutId,
        content,
        false
    )
) {

    /**
     * The cast throws unless the root of layoutId is a UiModeView.
     */
    private val mUiModeView = itemView as UiModeView


    init {
        mUiModeView.setOnClickListener {

            CollectionUtil.getSafe(adapter.list, seizePosition.sourcePosition, null)?.let {

                // Unlike the history holder, this detail call takes both the asset import id and
                // the third-level category id.
                ListModelManager.startDetail(
                    mUiModeView.context,
                    it.model.arg_list.asset_import_id,
                    it.model.arg_list.category_third_id,
                )


            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, seizePosition: SeizePosition) {

        // The lookup falls back to null, so an index with no item leaves the card unchanged.
        CollectionUtil.getSafe(adapter.list, seizePosition.sourcePosition, null)?.let {

            mUiModeView.setTitle(it.model.name)
            mUiModeView.loadImage(it.model.img_v)
        }
    }
}
