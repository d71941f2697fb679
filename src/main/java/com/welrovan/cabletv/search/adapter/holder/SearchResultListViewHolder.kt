/*
 * Renders a SearchResultList item of search hits as UiModeView posters inside the holder's
 * LinearLayout, rebuilding the children on every bind. Each poster is sized, tagged with its
 * index, given a scaled right margin and labelled with the hit's vod_name. Clicking a poster opens
 * the detail page with the asset's asset_import_id and category_third_id, then passes the name to
 * saveSearchRecord, an empty open hook.
 */
package com.welrovan.cabletv.search.adapter.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ant.gonzalez.GonScreenAdapter
import com.welrovan.cabletv.adapter.BaseViewHolder
import com.welrovan.cabletv.application.config.scaleUtil.Axis
import com.welrovan.cabletv.mode.http.bean.search.SearchMediaAssetsInfoBean
import com.welrovan.cabletv.search.R
import com.welrovan.cabletv.search.SearchModelManager
import com.welrovan.cabletv.search.databinding.SearchListLayoutBinding
import com.welrovan.cabletv.search.entity.SearchMediaAssetsInfo
import com.welrovan.cabletv.ui.business.UiModeView

open class SearchResultListViewHolder(viewBinding: SearchListLayoutBinding) : BaseViewHolder<SearchListLayoutBinding, SearchMediaAssetsInfo>(viewBinding) {

    override fun itemBind(item: SearchMediaAssetsInfo) {
        (itemView as LinearLayout).removeAllViews()
        if (item is SearchMediaAssetsInfo.SearchResultList) {
            item.list.forEachIndexed { index, bean ->
                val context: Context = viewBinding.root.context
                val uiModeView: View = createUiModeView(context, index, bean)
                (itemView as LinearLayout).addView(uiModeView)
            }
        }
    }

    private fun createUiModeView(context: Context, index: Int, video: SearchMediaAssetsInfoBean): View {
        val uiModeView = UiModeView(context)
        uiModeView.setImageHeightAndWidth(GonScreenAdapter.getInstance().scaleX(360),GonScreenAdapter.getInstance().scaleY(240))
        // The index is the hit's position within this result row, stored under view_model_id.
        uiModeView.setTag(R.id.view_model_id, index)
        // A new UiModeView has no parent, so params are normally null and WRAP_CONTENT ones are
        // built; the MarginLayoutParams cast below depends on params of that kind.
        val layoutParams = uiModeView.getLayoutParams() ?: LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        // A scaled 48-unit gap follows every poster, including the last.
        marginLayoutParams.rightMargin = Axis.scaleX(48)
        uiModeView.setLayoutParams(layoutParams)
        uiModeView.loadImage(video.image_v)
        uiModeView.setTitle(video.vod_name)
        uiModeView.setOnClickListener {
            // Unlike the recommendation row, the detail request here also carries the hit's
            // category_third_id; the recorded name is the same vod_name shown as the title.
            SearchModelManager.startDetail(it.context, video.asset_import_id, video.category_third_id)
            saveSearchRecord(video.vod_name)
        }
        return uiModeView
    }

    /**
     * Called after the detail page starts, with the clicked hit's name; it is empty here so
     * subclasses can override it.
     */
    open fun saveSearchRecord(name: String){
    }
}
