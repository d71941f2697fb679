/*
 * Inner adapter for the episode row of VodEntityVm items. The listener given at construction is
 * passed to every ItemEpisodeViewHolder it creates, so focus and click events from all cells reach
 * one receiver.
 */
package com.welrovan.cabletv.detail.business.ui.detail.adapter;

import android.view.ViewGroup;

import com.welrovan.cabletv.base.view.CommonSeizeAdapter;
import com.welrovan.cabletv.detail.business.ui.detail.viewHolder.ItemEpisodeViewHolder;
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class ItemEpisodeAdapter extends CommonSeizeAdapter<VodEntityVm> {
    private OnEpisodeListener mOnEpisodeListener;
    
    /**
     * DetailEpisodeViewHolder implements this. It uses focus to keep the range row in step and
     * forwards clicks to the detail listener.
     */
    public interface OnEpisodeListener {
        void onEpisodeFocus(int index,boolean hasFocus);
        void onEpisodeClick(int position,VodEntityVm vm);
    }
    
    public ItemEpisodeAdapter(OnEpisodeListener onEpisodeListener) {
        mOnEpisodeListener = onEpisodeListener;
    }
    
    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        return new ItemEpisodeViewHolder(parent, ItemEpisodeAdapter.this, mOnEpisodeListener);
    }
}
