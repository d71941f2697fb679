/*
 * An episode cell in a grid. Binding chooses between a looping "playing" Lottie animation and the
 * episode index number, sets a tag icon from tryMode and isContinue, and stores whether a
 * watch-focus text exists. The focus handler uses that stored flag to show the watch layout only
 * while focused, and both click and focus are forwarded to the listener with the bound position;
 * clicks also carry the entity. All views come from the layout in the constructor, and the
 * animation is loaded there once per holder.
 */
package com.welrovan.cabletv.detail.business.ui.detail.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.ant.gonzalez.layout.GonFrameLayout;
import com.ant.gonzalez.view.GonImageView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.ui.detail.adapter.ItemEpisodeAdapter;
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils;
import com.welrovan.cabletv.utils.LottieHelper;
import com.welrovan.cabletv.utils.TextUtil;
import com.welrovan.cabletv.utils.ViewUtil;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class ItemEpisodeViewHolder extends BaseViewHolder implements View.OnClickListener, View.OnFocusChangeListener {


    private final ItemEpisodeAdapter mAdapter;
    private final GonImageView mTagIv;
    private final ASTextView tvIndex;
    private final ASTextView tvWatch;
    private final LottieAnimationView lavGif;
    private final GonFrameLayout flWatchLayout;
    private final ItemEpisodeAdapter.OnEpisodeListener mListener;

    private int selectPosition;

    private VodEntityVm entity;

    /**
     * Set in bind and read in onFocusChange; true only when the model has non-empty watch-focus
     * text.
     */
    private boolean showWatch;

    public ItemEpisodeViewHolder(View parent, ItemEpisodeAdapter mAdapter, ItemEpisodeAdapter.OnEpisodeListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode, (ViewGroup) parent, false));
        this.mAdapter = mAdapter;
        mListener = listener;
        tvIndex = itemView.findViewById(R.id.item_episode_tv);
        tvWatch = itemView.findViewById(R.id.item_episode_watch_tv);
        lavGif = itemView.findViewById(R.id.item_episode_Anim_lav);
        mTagIv = itemView.findViewById(R.id.item_program_tag);
        flWatchLayout = itemView.findViewById(R.id.item_episode_fl);
        // Loaded once per holder rather than per bind. A repeat count of Integer.MAX_VALUE keeps
        // the animation looping for as long as it plays.
        lavGif.setAnimation(LottieHelper.loadLottieFile("playing.json"));
        lavGif.setRepeatCount(Integer.MAX_VALUE);
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        selectPosition = position.getSubSourcePosition();
        entity = mAdapter.getItem(selectPosition);

        // Each branch sets the visibility of both views and starts or cancels the animation,
        // because a recycled holder may come from an item in the other state.
        if (entity.isPlay()) {
            tvIndex.setVisibility(View.GONE);
            lavGif.setVisibility(View.VISIBLE);
            lavGif.playAnimation();
        } else {
            lavGif.cancelAnimation();
            lavGif.setVisibility(View.GONE);
            tvIndex.setVisibility(View.VISIBLE);
            tvIndex.setText(String.valueOf(entity.getModel().getIndex()));
        }


        // tryMode 0 hides the tag and clears its background. Any other value shows play_icon_vip
        // at a Gon size of 41 by 23.
        if(entity.getTryMode() == 0){
            mTagIv.setBackground(null);
            ViewUtil.hideView(mTagIv);
        }else{
            mTagIv.setGonWidth(41);
            mTagIv.setGonHeight(23);
            GlideUtils.loadImageViewRes(R.drawable.play_icon_vip,mTagIv);
            ViewUtil.showView(mTagIv);
        }

        // This check runs after the tryMode one, so it wins. With tryMode 1 and isContinue true,
        // the tag ends as play_icon_xu at 38 by 38. With tryMode 0 and isContinue true, the tag is
        // shown again after being hidden.
        if (entity.isContinue()) {
            mTagIv.setGonWidth(38);
            mTagIv.setGonHeight(38);
            GlideUtils.loadImageViewRes(R.drawable.play_icon_xu,mTagIv);
            ViewUtil.showView(mTagIv);
        }

        // When the text is empty, tvWatch keeps its old text, but showWatch false keeps its layout
        // hidden on focus.
        if (TextUtil.isNotEmpty(entity.getModel().getWatch_focus())) {
            showWatch = true;
            tvWatch.setText(entity.getModel().getWatch_focus());
        } else {
            showWatch = false;
        }
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onEpisodeClick(selectPosition, entity);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Visible only when focused and the bound item had watch text. On blur this evaluates to
        // GONE whatever showWatch is.
        flWatchLayout.setVisibility(hasFocus && showWatch ? View.VISIBLE : View.GONE);
        tvWatch.setSelected(hasFocus && showWatch);
        if (mListener != null) {
            mListener.onEpisodeFocus(selectPosition, hasFocus);
        }
    }
}
