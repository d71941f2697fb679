/*
 * Binds MyTypeItemVm entries to a UiModeView card and picks its behaviour by subtype. Plain data
 * items show a name and a vertical image and open a detail screen by import_id. Big items show an
 * enlarged poster and route through an intent carried in the item. The caller passes in the
 * layout, so one holder class serves both looks.
 */
package com.welrovan.cabletv.user.ui.history.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ant.store.provider.dal.util.collection.CollectionUtil
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.mode.router.RouterHelper
import com.welrovan.cabletv.ui.business.UiModeView
import com.welrovan.cabletv.user.ui.UserModelManager
import com.welrovan.cabletv.user.ui.my.vm.MyTypeItemVm
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

class MyViewHolder(
    content: ViewGroup,
    private val adapter: CommonMultiSeizeAdapter<MyTypeItemVm>,
    val layoutId: Int
) :
    BaseViewHolder(
        LayoutInflater.from(content.context).inflate(
            layoutId,
            content,
            false
        )
    ) {

    /**
     * The cast throws unless the root of the supplied layout is a UiModeView.
     */
    private val mUiModeView = itemView as UiModeView


    init {
        mUiModeView.setOnClickListener { view ->

            CollectionUtil.getSafe(adapter.list, seizePosition.sourcePosition, null)?.let {

                // Items of any other subtype match neither branch, so clicking them does nothing.
                if (it is MyTypeItemVm.MyDataItemTypeVm) {
                    UserModelManager.startDetail(
                        view.context,
                        it.data.arg_list.import_id,
                    )
                } else if (it is MyTypeItemVm.MyDataBigItemTypeVm) {
                    RouterHelper.startActivityByAdapterIntent(view.context, it.data.arg_info.intent)
                }

            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, seizePosition: SeizePosition) {

        CollectionUtil.getSafe(adapter.list, seizePosition.sourcePosition, null)?.let {

            if (it is MyTypeItemVm.MyDataItemTypeVm) {
                mUiModeView.setTitle(it.data.name)
                mUiModeView.loadImage(it.data.img_v)
            } else if (it is MyTypeItemVm.MyDataBigItemTypeVm) {
                // Only big items set a scale and take their image from arg_info.poster. They are
                // given no title.
                mUiModeView.setScale(1.08f)
                mUiModeView.loadImage(it.data.arg_info.poster)
            }
        }
    }
}
