/*
 * A card cell: binding takes a CardEntity from the adapter and shows its poster. It sizes both the
 * image and the focus background to the entity's own width and height, so cells in one list can
 * differ in size. A click hands the entity's intent to RouterHelper. Focus runs the shared scale
 * listener and shows or hides the background.
 */
package com.welrovan.cabletv.detail.business.ui.detail.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASView;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.ui.detail.adapter.ItemCardAdapter;
import com.welrovan.cabletv.detail.business.widget.listener.ScaleViewOnFocusChangeListener;
import com.welrovan.cabletv.mode.http.bean.detail.CardEntity;
import com.welrovan.cabletv.mode.router.RouterHelper;
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils;
import com.welrovan.cabletv.utils.ViewUtil;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class ItemCardViewHolder extends BaseViewHolder implements View.OnClickListener {
    private final ItemCardAdapter mAdapter;
    private final ASImageView ivImage;
    private final ASView ivBackground;
    /**
     * Set on every bind, even to null, so a recycled holder never launches the previous card's
     * intent.
     */
    private CardEntity entity;

    public ItemCardViewHolder(View parent, ItemCardAdapter mAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, (ViewGroup) parent, false));
        this.mAdapter = mAdapter;
        ivImage = itemView.findViewById(R.id.item_card_iv);
        ivBackground = itemView.findViewById(R.id.item_bg_v);
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(new MyOnFocusChangeListener());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        int selectPosition = position.getSubSourcePosition();
        CardEntity item = mAdapter.getItem(selectPosition);
        entity = item;
        // With no item the views are left as they were, and only the cleared entity changes.
        if (item == null) return;
        GlideUtils.loadImageViewDefaultRound(entity.getPoster_url(), ivImage);
        // The background gets the same Gon width and height as the image, so the focus highlight
        // covers exactly the poster area.
        ivImage.setGonHeight(entity.getHeight());
        ivImage.setGonWidth(entity.getWidth());
        ivBackground.setGonHeight(entity.getHeight());
        ivBackground.setGonWidth(entity.getWidth());
    }

    @Override
    public void onClick(View v) {
        // A null entity means the last bind found no item, and the click is ignored.
        if (entity == null) return;
        RouterHelper.startActivityByAdapterIntent(v.getContext(), entity.getIntent());
    }

    /**
     * Adds only the background toggle on top of the base scale-on-focus behaviour.
     */
    public class MyOnFocusChangeListener extends ScaleViewOnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            super.onFocusChange(v, hasFocus);
            ViewUtil.showAndHideViewByFocus(ivBackground, hasFocus);
        }
    }
}
