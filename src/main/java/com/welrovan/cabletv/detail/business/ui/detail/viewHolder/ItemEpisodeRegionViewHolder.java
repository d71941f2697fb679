/*
 * An episode-range tab: binding shows the region text of the entity at this position and sets the
 * label's selected state from the entity's isSelect flag. When the tab gains focus the selected
 * look is dropped, and every focus change is reported to the listener together with the position
 * from the last bind.
 */
package com.welrovan.cabletv.detail.business.ui.detail.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.ui.detail.adapter.ItemEpisodeRegionAdapter;
import com.welrovan.cabletv.mode.http.bean.detail.EpisodeRegionEntity;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class ItemEpisodeRegionViewHolder extends BaseViewHolder implements View.OnFocusChangeListener {


    private final ItemEpisodeRegionAdapter mAdapter;
    private final ASTextView tvRegion;
    private final ItemEpisodeRegionAdapter.OnEpisodeRegionListener mListener;
    /**
     * Kept from the last bind so the focus callback can report which tab changed.
     */
    private int selectPosition;

    public ItemEpisodeRegionViewHolder(View parent, ItemEpisodeRegionAdapter mAdapter, ItemEpisodeRegionAdapter.OnEpisodeRegionListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode_region, (ViewGroup) parent, false));
        this.mAdapter = mAdapter;
        mListener = listener;
        tvRegion = itemView.findViewById(R.id.item_episode_region_tv);
        itemView.setOnFocusChangeListener(this);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        selectPosition = position.getSubSourcePosition();
        EpisodeRegionEntity region = mAdapter.getItem(selectPosition);
        tvRegion.setText(region.getRegion());
        // Selected state comes from the data on each bind, so the focus handler's clearing lasts
        // only until the item is bound again.
        tvRegion.setSelected(region.isSelect());
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Nothing here restores the selected look when focus leaves; only the next bind sets it
        // from isSelect.
        if (hasFocus) {
            tvRegion.setSelected(false);
        }
        // The listener is optional; without it focus changes have no effect beyond the label.
        if (mListener != null) {
            mListener.onEpisodeRegionFocus(selectPosition, hasFocus);
        }
    }
}
