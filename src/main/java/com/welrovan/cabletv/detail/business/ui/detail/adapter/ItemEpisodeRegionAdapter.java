/*
 * Inner adapter for the row of episode ranges (EpisodeRegionEntity). Each
 * ItemEpisodeRegionViewHolder it creates gets the constructor's listener, so range focus changes
 * reach the owning section holder.
 */
package com.welrovan.cabletv.detail.business.ui.detail.adapter;

import android.view.ViewGroup;

import com.welrovan.cabletv.base.view.CommonSeizeAdapter;
import com.welrovan.cabletv.detail.business.ui.detail.viewHolder.ItemEpisodeRegionViewHolder;
import com.welrovan.cabletv.mode.http.bean.detail.EpisodeRegionEntity;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class ItemEpisodeRegionAdapter extends CommonSeizeAdapter<EpisodeRegionEntity> {
    private OnEpisodeRegionListener mOnEpisodeRegionListener;
    
    /**
     * Reports which range index gained or lost focus. DetailEpisodeViewHolder uses a focus gain to
     * scroll the episode row to that range's first episode.
     */
    public interface OnEpisodeRegionListener {
        void onEpisodeRegionFocus(int index,boolean hasFocus);
    }
    
    public ItemEpisodeRegionAdapter(OnEpisodeRegionListener onEpisodeRegionListener){
        mOnEpisodeRegionListener =onEpisodeRegionListener;
    }
    
    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        return new ItemEpisodeRegionViewHolder(parent, ItemEpisodeRegionAdapter.this, mOnEpisodeRegionListener);
    }
}
