/*
 * A program cell: binding shows the program image, a label built from the release time and watch
 * focus, a tag whose visibility depends on tryMode, and a Lottie "playing" animation when the item
 * is playing. Focus scales the whole item to 1.14 or back to 1.0 over 150 ms and toggles the
 * highlight background. When the adapter notifies with a non-empty payload, the three-argument
 * bind refreshes only the playing animation and leaves image and text as they are. The animation
 * view's size and margins are set once, in screen-scaled units, in the constructor.
 */
package com.welrovan.cabletv.detail.business.ui.detail.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.ant.gonzalez.GonScreenAdapter;
import com.ant.gonzalez.view.GonImageView;
import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.baseview.ASView;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.ui.detail.adapter.ItemProgramAdapter;
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils;
import com.welrovan.cabletv.utils.LottieHelper;
import com.welrovan.cabletv.utils.TextUtil;
import com.welrovan.cabletv.utils.ViewUtil;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

public class ItemProgramViewHolder extends BaseViewHolder implements View.OnClickListener {
    /**
     * Scale factors for focused and unfocused states, applied to both axes; DURATION is in
     * milliseconds.
     */
    private static final float SCALE_SELECTED = 1.14F;
    private static final float SCALE_NORMAL = 1.0F;
    private static final long DURATION = 150L;
    private final ASImageView ivImage;
    private final ASTextView tvWatchFocus;
    private final ASView ivBackground;
    private final GonImageView ivVipTag;
    /**
     * Shared screen adapter used to turn design units into pixels for the animation view.
     */
    private GonScreenAdapter mGonScreenAdapter = GonScreenAdapter.getInstance();
    private ItemProgramAdapter mAdapter;
    private ItemProgramAdapter.OnProgramListener mListener;
    private int selectPosition;
    private LottieAnimationView playingAnim;
    private Context mContext;

    private VodEntityVm entity;

    public ItemProgramViewHolder(View parent, ItemProgramAdapter mAdapter, ItemProgramAdapter.OnProgramListener mListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program, (ViewGroup) parent, false));
        this.mAdapter = mAdapter;
        mContext = parent.getContext();
        this.mListener = mListener;

        ivImage = itemView.findViewById(R.id.item_program_iv);
        tvWatchFocus = itemView.findViewById(R.id.item_program_tv);
        ivBackground = itemView.findViewById(R.id.item_bg_v);

        ivVipTag = itemView.findViewById(R.id.item_vip_tag);
        playingAnim = itemView.findViewById(R.id.item_program_playing_anim);

        itemView.setOnClickListener(this);
        // Focus both scales the item and shows the background, so the highlight scales with it.
        itemView.setOnFocusChangeListener((v, hasFocus) -> {
            tvWatchFocus.setSelected(hasFocus);
            ViewUtil.showAndHideViewByFocus(ivBackground, hasFocus);
            if (hasFocus) {
                // Animates from the current scale, so a focus change mid-animation starts from
                // wherever the previous animation left the view.
                ViewCompat.animate(v)
                        .scaleX(SCALE_SELECTED)
                        .scaleY(SCALE_SELECTED)
                        .setDuration(DURATION)
                        .start();
            } else {
                v.clearAnimation();
                ViewCompat.animate(v)
                        .scaleX(SCALE_NORMAL)
                        .scaleY(SCALE_NORMAL)
                        .setDuration(DURATION)
                        .start();
            }
        });
        initAnimParams();

    }

    private void initAnimParams() {
        // The cast requires the animation view's parent to supply FrameLayout.LayoutParams; any
        // other parent type would throw ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playingAnim.getLayoutParams();
        // A 60 by 60 design-unit square. The -4 bottom and left margins place it slightly past the
        // parent's bottom-left corner.
        layoutParams.width = mGonScreenAdapter.scaleX(60);
        layoutParams.height = mGonScreenAdapter.scaleY(60);
        layoutParams.bottomMargin = mGonScreenAdapter.scaleY(-4);
        layoutParams.leftMargin = mGonScreenAdapter.scaleX(-4);
        playingAnim.setLayoutParams(layoutParams);

    }

    /**
     * Moves the label's text right to a left padding of 52 to clear the animation. The Lottie file
     * is reloaded on every call.
     */
    public void showAnimPram(){
        tvWatchFocus.setGonPaddingLeft(52);
        playingAnim.setVisibility(View.VISIBLE);
        playingAnim.setAnimation(LottieHelper.loadLottieFile("playing.json"));
        playingAnim.setRepeatCount(Integer.MAX_VALUE);
        playingAnim.playAnimation();
    }
    /**
     * Restores the label's left padding to 24, the value used when no animation is shown.
     */
    public void  hiddenAnimPram(){
        tvWatchFocus.setGonPaddingLeft(24);
        playingAnim.setVisibility(View.GONE);
        playingAnim.cancelAnimation();
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        selectPosition = position.getSubSourcePosition();
        entity = mAdapter.getItem(selectPosition);

        // An empty image_c shows the local default drawable instead of starting a network load.
        if (TextUtil.isEmpty(entity.getModel().getImage_c())) {
            ivImage.setImageResource(R.drawable.icon_program_default);
        } else {
            GlideUtils.loadImageViewDefaultRound(entity.getModel().getImage_c(), ivImage);
        }
        // The first five characters of the release time are dropped. A 10-character value keeps
        // its last 5, and a value shorter than 5 characters would throw
        // StringIndexOutOfBoundsException.
        String time = entity.getModel().getRelease_time().substring(5);
        // The label is the shortened time, "期", a space, then the watch-focus text.
        tvWatchFocus.setText(time + "期 " + entity.getModel().getWatch_focus());
        itemView.setOnClickListener(this);

        // tryMode 0 hides the tag; every other value shows it.
        if(entity.getTryMode() == 0){
            ViewUtil.hideView(ivVipTag);
        }else{
            ViewUtil.showView(ivVipTag);
        }
        animShowOrHidden(entity);

    }
    /**
     * Returns when given null; otherwise the playing state of the bound entity chooses the branch.
     */
    private void animShowOrHidden(VodEntityVm entities){
        if(entities == null){
            return;
        }
        if(entity.isPlay()){
            showAnimPram();
        }else{
            hiddenAnimPram();
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position, List<Object> payloads) {
        if (payloads != null && !payloads.isEmpty()) {
            selectPosition = position.getSubSourcePosition();
            entity = mAdapter.getItem(selectPosition);
            animShowOrHidden(entity);
        } else {
            onBindViewHolder(holder, position);
        }

    }

    @Override
    public void onClick(View v) {

        // Forwards the position and entity from the most recent bind, full or partial.
        if (mListener != null) {
            mListener.onProgramClick(selectPosition, entity);
        }
    }

}
