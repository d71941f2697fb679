/*
 * Binds each history entry to a UiModeView card that shows its name and vertical image, and opens
 * the entry's detail screen by its import_id when the card is clicked. Both binding and clicking
 * fetch the item from the adapter's shared list at the holder's source position.
 */
package com.welrovan.cabletv.user.ui.history.viewholder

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

class HistoryViewHolder(
    content: ViewGroup,
    private val adapter: CommonMultiSeizeAdapter<HistoryAndCollectMediaAssetsInfoVm>
) :
    BaseViewHolder(
        LayoutInflater.from(content.context).inflate(
            R.layout.item_history,
            content,
            false
        )
    ) {

    /**
     * The cast throws if the root of item_history is not a UiModeView.
     */
    private val mUiModeView = itemView as UiModeView


    init {
        mUiModeView.setOnClickListener {

            // The lookup runs when the click happens and falls back to null, and ?.let then skips
            // navigation, so a click on a position with no item does nothing.
            CollectionUtil.getSafe(adapter.list, seizePosition.sourcePosition, null)?.let {

                UserModelManager.startDetail(
                    mUiModeView.context,
                    it.model.arg_list.import_id,
                )

            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, seizePosition: SeizePosition) {

        CollectionUtil.getSafe(adapter.list, seizePosition.sourcePosition, null)?.let {
            mUiModeView.loadImage(it.model.img_v)
            mUiModeView.setTitle(it.model.name)
        }
    }
}
