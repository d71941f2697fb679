/*
 * Binds the video tile of a topic list: the entry name plus a cover image from the shared adapter
 * list, looked up by sub-source position. A StateLayout inside the tile switches between a content
 * state with no background and an error state with a drawable background. The switch is driven by
 * REFRESH_MASK and REFRESH_ERROR payloads sent to the partial bind. Focus changes toggle a
 * background view and the title's selected state. On losing focus, a tile that is not the
 * recycler's selected entry is also reset to the content state.
 */
package com.welrovan.cabletv.list_business.topic4.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.drake.statelayout.StateLayout;
import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.baseview.ASVerticalRecyclerView;
import com.welrovan.cabletv.base.baseview.ASView;
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter;
import com.welrovan.cabletv.list_business.R;
import com.welrovan.cabletv.mode.ModelConstant;
import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsInfo;
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils;
import com.welrovan.cabletv.utils.ResUtil;
import com.welrovan.cabletv.utils.ViewUtil;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

public class Topic4VideoViewHolder extends BaseViewHolder implements View.OnFocusChangeListener {

    /**
     * Same string value as the program holder's REFRESH_MASK, so one payload constant serves both
     * holder types.
     */
    public final static String REFRESH_MASK = "REFRESH_MASK";
    /**
     * Payload token that switches the StateLayout to its error state with a background drawable.
     */
    public final static String REFRESH_ERROR = "REFRESH_ERROR";

    private CommonMultiSeizeAdapter<MediaAssetsInfo> mAdapter;
    private MediaAssetsInfo mInfo;

    private StateLayout mStateLayout;
    /**
     * Public, so code outside the holder can reach this container directly.
     */
    public FrameLayout container;
    private ASTextView tvName;
    private ASImageView ivImage;
    private ASView ivBackground;


    private ASVerticalRecyclerView mRecyclerView;
    private int selectPosition;

    public Topic4VideoViewHolder(View parent, CommonMultiSeizeAdapter<MediaAssetsInfo> adapter,
                                 ASVerticalRecyclerView recyclerView) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_4_left, (ViewGroup) parent,false));
        mAdapter = adapter;
        mRecyclerView = recyclerView;

        tvName = itemView.findViewById(R.id.item_topic_4_title_tv);
        mStateLayout = itemView.findViewById(R.id.item_topic_4_video_state);
        ivImage = itemView.findViewById(R.id.item_topic_4_video_frontCover_iv);
        container = itemView.findViewById(R.id.layoutContainer);
        ivBackground = itemView.findViewById(R.id.item_bg_v);

        itemView.setOnFocusChangeListener(this);
        // Clicks on the whole tile are routed to dispatchClick through a method reference.
        itemView.setOnClickListener(this::dispatchClick);
    }

    public void dispatchClick(View v){

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        // Indexes the adapter list by the sub-source position, not by the overall position.
        selectPosition = position.getSubSourcePosition();
        mInfo = CollectionUtil.getSafe(mAdapter.getList(),selectPosition,null);
        tvName.setText(mInfo.getName());
        // The rounded loader is used only when sdkIntMoreThanThe21 returns true; otherwise the
        // plain loader is used for the same image URL.
        if (ModelConstant.App.sdkIntMoreThanThe21()){
            GlideUtils.loadImageViewDefaultRound(mInfo.getImg_normal(),ivImage);
        }else {
            GlideUtils.loadImageViewDefault(mInfo.getImg_normal(),ivImage);
        }
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position, List<Object> payloads) {
        // REFRESH_MASK is tested first, so a payload list holding both tokens ends in the content
        // state.
        if (payloads.contains(REFRESH_MASK)){
            mStateLayout.setBackground(null);
            mStateLayout.showContent(null);
        }else if (payloads.contains(REFRESH_ERROR)){
            mStateLayout.setBackground(ResUtil.getDrawable(R.drawable.item_item_video_bg));
            mStateLayout.showError(null);
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Clearing the cover keeps a reused tile from showing the old image until the next bind
        // loads one.
        ivImage.setImageDrawable(null);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ViewUtil.showAndHideViewByFocus(ivBackground,hasFocus);
        tvName.setSelected(hasFocus);
        // Only a tile that is not the recycler's selected entry is reset; the selected tile keeps
        // whatever state the last payload gave it.
        if (!hasFocus && mRecyclerView.getSelectedPosition() != selectPosition){
            mStateLayout.setBackground(null);
            mStateLayout.showContent(null);
        }
    }
}
