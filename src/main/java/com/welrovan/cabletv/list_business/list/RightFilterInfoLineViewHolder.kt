/*
 * Filter-row view holder tied to a ListActivity that overrides two methods of
 * FilterInfoLineViewHolder. A left-edge event sends focus back to the text of the selected row in
 * the left type list, and a filter selection is forwarded to the activity's
 * dispatchSelectFilterCondition with false.
 */
package com.welrovan.cabletv.list_business.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.cabletv.list_business.list.adpater.MediaAssetsFilterAdapter
import com.welrovan.cabletv.list_business.list.viewholder.FilterInfoLineViewHolder
import com.welrovan.cabletv.list_business.list.viewholder.FilterTypeViewHolder
import com.welrovan.cabletv.list_business.list.viewholder.MediaAssetsTypeViewHolder
import com.welrovan.cabletv.utils.ViewUtil

class RightFilterInfoLineViewHolder(private val activity: ListActivity, group: ViewGroup, adapter: MediaAssetsFilterAdapter) : FilterInfoLineViewHolder(group,adapter) {

    override fun onLeftEdgeEvent() {
        // findViewHolderForAdapterPosition returns null when the selected row is not laid out, and
        // focus then stays where it is.
        val holder: RecyclerView.ViewHolder? = activity.mViewBinding.activityListLeftTypeList.findViewHolderForAdapterPosition(activity.mViewBinding.activityListLeftTypeList.selectedPosition)
        if(holder != null){
            // Only FilterTypeViewHolder and MediaAssetsTypeViewHolder receive focus; a holder of
            // any other type is ignored.
            if(holder is FilterTypeViewHolder){
                ViewUtil.requestFocus(holder.mTextView)
            }else if(holder is MediaAssetsTypeViewHolder){
                ViewUtil.requestFocus(holder.mTextView)
            }
        }
    }

    override fun dispatchSelectFilterCondition() {
        activity.dispatchSelectFilterCondition(false)
    }
}
