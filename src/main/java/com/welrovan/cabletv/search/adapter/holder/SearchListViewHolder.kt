/*
 * Renders a SearchMediaAssetsInfo.SearchList item as a LinearLayout holding one UiModeView poster
 * per recommended program. itemBind clears the row and rebuilds every child on each bind.
 * createUiModeView sizes, tags, spaces and wires each poster. A poster click opens the detail page
 * through SearchModelManager with the program's import_id, then calls saveSearchRecord, which is
 * empty here and open for subclasses.
 */
package com.welrovan.cabletv.search.adapter.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ant.gonzalez.GonScreenAdapter
import com.welrovan.cabletv.adapter.BaseViewHolder
import com.welrovan.cabletv.application.config.scaleUtil.Axis
import com.welrovan.cabletv.mode.http.bean.detail.response.RecommendEPGResponse
import com.welrovan.cabletv.search.R
import com.welrovan.cabletv.search.SearchModelManager
import com.welrovan.cabletv.search.databinding.SearchListLayoutBinding
import com.welrovan.cabletv.search.entity.SearchMediaAssetsInfo
import com.welrovan.cabletv.ui.business.UiModeView

open class SearchListViewHolder(viewBinding: SearchListLayoutBinding) : BaseViewHolder<SearchListLayoutBinding, SearchMediaAssetsInfo>(viewBinding) {

    override fun itemBind(item: SearchMediaAssetsInfo) {
        (itemView as LinearLayout).removeAllViews()
        if (item is SearchMediaAssetsInfo.SearchList) {
            item.list.forEachIndexed { index, bean ->
                val context: Context = viewBinding.root.context
                val uiModeView: View = createUiModeView(context, index, bean)
                (itemView as LinearLayout).addView(uiModeView)
            }
        }
    }

    private fun createUiModeView(context: Context, index: Int, video: RecommendEPGResponse.RecommendIlBean): View {
        val uiModeView = UiModeView(context)
        uiModeView.setImageHeightAndWidth(GonScreenAdapter.getInstance().scaleY(360),GonScreenAdapter.getInstance().scaleY(240))
        // The tag stores the poster's index within this row under view_model_id.
        uiModeView.setTag(R.id.view_model_id, index)
        // A freshly built view has no parent and usually no params, so WRAP_CONTENT LinearLayout
        // params are made; the cast below needs params that are MarginLayoutParams.
        val layoutParams = uiModeView.getLayoutParams() ?: LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        // Gives a scaled 48-unit gap after each poster, including the last one in the row.
        marginLayoutParams.rightMargin = Axis.scaleX(48)
        uiModeView.setLayoutParams(layoutParams)
        uiModeView.loadImage(video.arg_info.image_v)
        uiModeView.setTitle(video.name)
        uiModeView.setOnClickListener {
            // The detail page starts before the record hook runs, and the hook receives the
            // program name that is shown as the title.
            SearchModelManager.startDetail(it.context, video.arg_info.import_id)
            saveSearchRecord(video.name)
        }
        return uiModeView
    }

    /**
     * Hook receiving the clicked program's name; it does nothing here, and subclasses can override
     * it.
     */
    open fun saveSearchRecord(name: String){
    }
}
