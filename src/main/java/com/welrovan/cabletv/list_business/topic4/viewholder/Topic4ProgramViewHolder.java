/*
 * Binds one program row of a topic list to the adapter entry at its sub-source position, filling
 * the title, a watch-focus subtitle and a rounded thumbnail. The row's and title's selected state
 * comes from comparing the recycler view's selected position with the position stored at bind
 * time. That comparison runs again on every focus change and on a partial rebind carrying
 * REFRESH_MASK, so the adapter must send that payload whenever the recycler's selection moves.
 * Gaining focus also zooms the row, shows a background view and scrolls the title as a marquee;
 * recycling puts back a placeholder image.
 */
package com.welrovan.cabletv.list_business.topic4.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.welrovan.cabletv.application.config.anim.AnimHelper;
import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASLinearLayout;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.baseview.ASVerticalRecyclerView;
import com.welrovan.cabletv.base.baseview.ASView;
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter;
import com.welrovan.cabletv.list_business.R;
import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsInfo;
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils;
import com.welrovan.cabletv.utils.ViewUtil;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

public class Topic4ProgramViewHolder extends BaseViewHolder implements View.OnFocusChangeListener {

    /**
     * Payload token: a partial rebind carrying it only refreshes the selected state, leaving the
     * texts and image as they are.
     */
    public final static String REFRESH_MASK = "REFRESH_MASK";

    private CommonMultiSeizeAdapter<MediaAssetsInfo> mAdapter;
    private MediaAssetsInfo mInfo;

    private ASLinearLayout itemLayout;
    private ASTextView tvAbstract;
    private ASTextView tvSubAbstract;
    private ASImageView ivImage;
    private ASView ivBackground;

    /**
     * Sub-source position from the last full bind; it keeps its value until the holder is bound
     * again.
     */
    private int selectPosition;
    private ASVerticalRecyclerView mRecyclerView;
    public Topic4ProgramViewHolder(View parent, CommonMultiSeizeAdapter<MediaAssetsInfo> adapter,
                                   ASVerticalRecyclerView recyclerView) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_4_right, (ViewGroup) parent,false));
        mAdapter = adapter;
        mRecyclerView = recyclerView;
        itemLayout = itemView.findViewById(R.id.item_topic_4_layout);
        tvAbstract = itemView.findViewById(R.id.item_topic_4_content_tv);
        tvSubAbstract = itemView.findViewById(R.id.item_topic_4_content_sub_tv);
        ivImage = itemView.findViewById(R.id.item_topic_4_iv);
        ivBackground = itemView.findViewById(R.id.item_bg_v);
        itemView.setOnFocusChangeListener(this);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        selectPosition = position.getSubSourcePosition();
        // The null default feeds the else branch below, so a position with no entry leaves both
        // texts blank instead of failing.
        mInfo = CollectionUtil.getSafe(mAdapter.getList(),selectPosition,null);
        if (mInfo != null){
            tvAbstract.setText(mInfo.getName());
            tvSubAbstract.setText(mInfo.getArg_list().getWatch_focus());
            GlideUtils.loadImageViewDefaultRound(mInfo.getImg_small(),ivImage);
        }else {
            // Both texts are cleared so a reused row does not keep the previous program's name;
            // the image is reset separately in onViewRecycled.
            tvAbstract.setText("");
            tvSubAbstract.setText("");
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position, List<Object> payloads) {
        // Payloads without REFRESH_MASK change nothing here.
        if (payloads.contains(REFRESH_MASK)){
            // Example: if the recycler's selected position is 3, only the holder bound at 3 gets
            // true, and every other row is set to false.
            itemLayout.setSelected(mRecyclerView.getSelectedPosition() == selectPosition);
            tvAbstract.setSelected(mRecyclerView.getSelectedPosition() == selectPosition);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus){
            tvAbstract.startMarquee();
        }else {
            tvAbstract.stopMarquee();
        }
        AnimHelper.ZOOM_CENTER.get().setValue(1.14f).onViewActionOccur(v,hasFocus);
        ViewUtil.showAndHideViewByFocus(ivBackground,hasFocus);
        // Selection follows the recycler's selected position, not hasFocus, so a row that loses
        // focus stays selected while it is still the recycler's selected entry.
        itemLayout.setSelected(mRecyclerView.getSelectedPosition() == selectPosition);
        tvAbstract.setSelected(mRecyclerView.getSelectedPosition() == selectPosition);
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // The placeholder shows until the next full bind loads a new image.
        ivImage.setImageResource(R.drawable.icon_program_default);
    }
}
