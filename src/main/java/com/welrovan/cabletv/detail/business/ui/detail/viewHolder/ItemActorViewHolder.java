/*
 * A cast-member cell in a detail-page list: binding reads the entity at this cell's position from
 * the adapter's list and shows its avatar, name and an optional tag. A click opens the actor info
 * screen for the bound entity's id through DetailApplicationConfig. Focus changes run the shared
 * scale listener and also mark the name selected and toggle the background view. Binding stores
 * the entity in a field, which is the only state the click handler reads.
 */
package com.welrovan.cabletv.detail.business.ui.detail.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.baseview.ASView;
import com.welrovan.cabletv.detail.business.DetailApplicationConfig;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.ui.detail.adapter.ItemActorAdapter;
import com.welrovan.cabletv.detail.business.widget.listener.ScaleViewOnFocusChangeListener;
import com.welrovan.cabletv.mode.http.bean.detail.PresenterEntity;
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils;
import com.welrovan.cabletv.utils.ViewUtil;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class ItemActorViewHolder extends BaseViewHolder implements View.OnClickListener {
    private ItemActorAdapter mAdapter;
    private ASImageView ivHand;
    private ASTextView name;
    private ASTextView tag;
    private ASView ivBackground;
    /**
     * Entity from the last bind, or null when the list had no item at that position, in which case
     * a click does nothing.
     */
    private PresenterEntity entity;
    private int selectPosition;
    private Context mContext;

    public ItemActorViewHolder(View parent, ItemActorAdapter mAdapter) {
        // The row is inflated against the parent for its layout params but not attached, because
        // the recycler view attaches it.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_actor, (ViewGroup) parent, false));
        this.mAdapter = mAdapter;
        mContext = parent.getContext();
        ivHand = itemView.findViewById(R.id.item_actor_iv);
        name = itemView.findViewById(R.id.item_actor_tv);
        tag = itemView.findViewById(R.id.item_actor_tag_tv);
        ivBackground = itemView.findViewById(R.id.item_bg_v);
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(new MyOnFocusChangeListener());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        // The sub-source position is the index inside this adapter's own list, which is why it is
        // used for the lookup.
        selectPosition = position.getSubSourcePosition();
        // null is passed as the fallback, so an out-of-range index yields null here and takes the
        // first branch.
        PresenterEntity item = CollectionUtil.getSafe(mAdapter.getList(), selectPosition, null);
        if(item == null){
            entity = null;
        }else {
            entity = item;

            // The avatar is loaded in the circle-top style, with icon_default_round as the
            // fallback drawable.
            GlideUtils.loadImageViewCircleTop(entity.getAvatar(), ivHand, R.drawable.icon_default_round);
            name.setText(entity.getName());
            // Only type 1 shows the tag. Both branches set visibility because a recycled holder
            // may still have the tag from its previous item.
            if(entity.getType() == 1){
                tag.setVisibility(View.VISIBLE);
            }else {
                tag.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(entity != null){
            DetailApplicationConfig.INSTANCE.startActorInfo(v.getContext(), entity.getId());
        }
    }


    /**
     * Calls the base listener first, so the scale effect runs before the name and background
     * update.
     */
    public class MyOnFocusChangeListener extends ScaleViewOnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            super.onFocusChange(v, hasFocus);
            name.setSelected(hasFocus);
            ViewUtil.showAndHideViewByFocus(ivBackground, hasFocus);
        }
    }
}
