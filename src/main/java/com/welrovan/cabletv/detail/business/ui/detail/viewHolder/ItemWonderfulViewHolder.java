/*
 * Shows one highlight clip from the standard item layout as a rounded still image with its
 * watch-focus caption, inside a seize-recycler list backed by ItemWonderfulAdapter. Binding
 * fetches the entity at the sub-source position and keeps it for clicks. A click reports that
 * entity, its sub position and a repeat-click flag to the shared select listener. Focus changes
 * scale the item through the parent listener and toggle the background highlight view.
 */
package com.welrovan.cabletv.detail.business.ui.detail.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.baseview.ASView;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.ui.detail.adapter.ItemWonderfulAdapter;
import com.welrovan.cabletv.detail.business.widget.listener.ScaleViewOnFocusChangeListener;
import com.welrovan.cabletv.mode.http.bean.detail.WatchEntity;
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils;
import com.welrovan.cabletv.utils.ViewUtil;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class ItemWonderfulViewHolder extends BaseViewHolder implements View.OnClickListener {

    private final ASImageView ivStill;
    private final ASTextView tvWatchFocus;
    private final ASView ivBackground;
    private final ItemWonderfulAdapter mAdapter;
    private final DetailWonderfulViewHolder.OnSelectWonderfulListener onSelectWonderfulListener;

    /**
     * Last clicked sub position for this holder only, starting at -1 so the first click never
     * counts as a repeat.
     */
    private int currentSelectPosition = -1;
    private WatchEntity entity;

    public ItemWonderfulViewHolder(View view, ItemWonderfulAdapter adapter, DetailWonderfulViewHolder.OnSelectWonderfulListener onSelectWonderfulListener) {
        // Inflated against the parent for layout params without attaching, since the recycler adds
        // the view itself.
        super(LayoutInflater.from(view.getContext()).inflate(R.layout.item_wonderful, (ViewGroup) view, false));

        mAdapter = adapter;

        ivStill = itemView.findViewById(R.id.item_wonderful_iv);
        tvWatchFocus = itemView.findViewById(R.id.item_wonderful_tv);
        ivBackground = itemView.findViewById(R.id.item_bg_v);

        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(new MyOnFocusChangeListener());

        this.onSelectWonderfulListener = onSelectWonderfulListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seizePosition) {
        int position = seizePosition.getSubSourcePosition();

        entity = mAdapter.getItem(position);

        tvWatchFocus.setText(entity.getWatch_focus());

        GlideUtils.loadImageViewDefaultRound(entity.getImage_c(), ivStill);
    }

    @Override
    public void onClick(View v) {
        if (onSelectWonderfulListener != null) {
            // The flag is true when this holder was last clicked at the same sub position. Clicks
            // at positions 1 then 1 give false, then true; 1 then 3 give false twice.
            onSelectWonderfulListener.selectItem(entity, getSeizePosition().getSubPosition(), currentSelectPosition == getSeizePosition().getSubPosition());
        }
        // Updated after notifying the listener so the flag reflects the earlier click.
        currentSelectPosition = getSeizePosition().getSubPosition();
    }

    public class MyOnFocusChangeListener extends ScaleViewOnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            super.onFocusChange(v, hasFocus);

            ViewUtil.showAndHideViewByFocus(ivBackground, hasFocus);
        }
    }
}
