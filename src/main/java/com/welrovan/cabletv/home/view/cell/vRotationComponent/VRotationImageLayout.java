/*
 * Shows a cell's poster inside a clipped background layout and slides each newly loaded image in
 * from an edge chosen by a direction value. refreshVectorView stores the cell and then loads
 * either the poster URL or, when it is empty, a built-in default bitmap through Glide into a fresh
 * target for that call. The target adds the first image directly and moves later ones in through a
 * Scene and a reused slide transition. Focus changes scale the whole cell up with an overshoot and
 * back to 1.0, and the halo and focus background are handled by inherited methods. The background
 * layout exists only after initView, which onAttachedToWindow runs again if it is missing.
 */
package com.welrovan.cabletv.home.view.cell.vRotationComponent;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.transition.Scene;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.constants.LayoutConstants;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.view.GlideRoundTransform;
import com.welrovan.cabletv.home.view.cell.TitleCellLayout;

/**
 *
 * 轮播图
 */
public class VRotationImageLayout extends TitleCellLayout {
    /**
     * Holds the current poster ImageView; null until initView inflates it, which is why
     * setLayoutParams checks it.
     */
    private RelativeLayout mBgLayout;
    /**
     * Scene pairing mBgLayout with the newest image view; it is rebuilt on every load after the
     * first.
     */
    private Scene mScene;
    /**
     * Slide transition created on the first animated load and afterwards only given a new edge.
     */
    private MSenceSlide mMSenceSlide;

    public VRotationImageLayout(Context context) {
        this(context, null);
    }

    public VRotationImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VRotationImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        mSelf = this;
        LayoutInflater.from(getContext()).inflate(R.layout.v_rotation_imagelayout, this, true);
        mBgLayout = (RelativeLayout) findViewById(R.id.bg_layout);

    }

    @Override
    protected void initEvent(){
        // Clipping is off for this cell but on for mBgLayout, so the cell's children can draw past
        // its bounds while the sliding images stay inside the background's outline.
        setWillNotDraw(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setClipChildren(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(false);
        }
        mBgLayout.setClipChildren(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBgLayout.setClipToOutline(true);
        }
    }
    /**
     * Builds one non-focusable ImageView per loaded image that fills its parent and stretches the
     * drawable with FIT_XY.
     */
    private ImageView createView() {
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void refreshView() {
        // 预留，不使用
    }

    /**
     * Returns the constant 1 whatever was passed to setTag.
     */
    @Override
    public Object getTag() {
        return 1;
    }

    /**
     * Records the new size in mWidth and mHeight, which onFocusAnimator uses to pick its scale,
     * and gives mBgLayout the same width and height.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (mBgLayout != null) {
            ViewGroup.LayoutParams layoutParams = mBgLayout.getLayoutParams();
            layoutParams.width = params.width;
            layoutParams.height = params.height;
            mBgLayout.setLayoutParams(layoutParams);
        }
        mWidth = params.width;
        mHeight = params.height;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mBgLayout == null) {
            initView();
        }
    }

    /**
     * direction travels through bindBgTarget into the target and becomes the slide edge once the
     * image arrives.
     */
    public void refreshVectorView(int direction,Cell cell) {
        updateData(cell);
        refreshView(direction);
    }

    @Override
    public void updateView() {
        if(mCell == null){
            return;
        }
        mOption =mCell.getOption();
        setupState();
        setupPosition();
        setupOption();
        mTitle.setText(mCell.getAssetName());
        setupPostImage(mCell);
    }

    /**
     * A new target per request keeps each load's direction separate from any other load still in
     * flight.
     */
    protected SimpleTarget<Drawable>  bindBgTarget(int direction){
        VectorSimpleTarget target = new VectorSimpleTarget();
        target.direction = direction;
        return target;
    }

    private void refreshView(int direction) {
        if (mCell == null){
            return;
        }
        // The asset name is copied onto every image view created in onResourceReady.
        mBgLayout.setTag(mCell.getAssetName());
        String url = mCell.getPosterUrl();
        mCell.isBuildIn();
        // A null or empty URL falls back to the default resource; both branches apply the rounded
        // transform with mRadius, skip animation and bypass the disk and memory caches.
        if (TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(R.mipmap.default_cell_bg)
                    .transform(new GlideRoundTransform(mRadius))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).into(bindBgTarget(direction));
        } else {
            // 设置网络图片 设置header
            GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                    .addHeader("Connection", "false")
                    .build());
            Glide.with(getContext())
                    .load(glideUrl)
                    .transform(new GlideRoundTransform(mRadius))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).into(bindBgTarget(direction));
        }
    }

    @Override
    protected void executeFocusChanged(boolean isFocus,int direction) {
        // Cells without an asset name ignore focus changes entirely.
        if (mCell == null || TextUtils.isEmpty(mCell.getAssetName())) {
            return;
        }
        if(isFocus){
            // bringToFront lets the scaled-up cell draw over its siblings.
            bringToFront();
            onFocusAnimator();
        }else{
            onUnFocusAnimator();
        }
        exceHalo(isFocus);
        exceFocusBg(isFocus);
    }

    @Override
    protected void onFocusAnimator() {
        if (mUnFocusObjectAnimator != null) {
            mUnFocusObjectAnimator.cancel();
        }
        // The focus animator is built on the first focus and reused, so its scale and duration
        // stay fixed at the size the cell had then.
        if (mFocusObjectAnimator != null) {
            mFocusObjectAnimator.cancel();
        } else {
            // Integer division makes larger cells scale less: with mTargetScale 1.1 and mRatio 4,
            // s = 0.2 / 4 + 1 = 1.05 and the duration is 150 + 32 = 182 ms.
            int mRatio = Math.max(mWidth, mHeight) / LayoutConstants.CELL_WIDTH;
            float s = ((mTargetScale - 1) * 2) / mRatio + 1;
            mFocusObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("scaleX", 1.0f, s), PropertyValuesHolder.ofFloat("scaleY", 1.0f, s));
            mFocusObjectAnimator.setInterpolator(new OvershootInterpolator());
            mFocusObjectAnimator.setDuration(150 + mRatio * 8);
        }
        mFocusObjectAnimator.start();
    }

    @Override
    protected void onUnFocusAnimator() {
        if (mFocusObjectAnimator != null) {
            mFocusObjectAnimator.cancel();
        }
        if (mUnFocusObjectAnimator != null) {
            mUnFocusObjectAnimator.cancel();
        }
        // A single target value animates from the current scale, so a cancelled half-finished
        // focus animation shrinks back from wherever it stopped.
        mUnFocusObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("scaleX", 1.0f), PropertyValuesHolder.ofFloat("scaleY", 1.0f));
        mUnFocusObjectAnimator.setDuration(150);
        mUnFocusObjectAnimator.start();
    }

    /**
     * Glide target that puts a finished or failed load into mBgLayout, using the slide edge given
     * for that request.
     */
    private class VectorSimpleTarget extends SimpleTarget<Drawable> {
        private int direction;

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            setRequest(null);
            // A failed load with no error drawable changes nothing, so the previous image stays
            // visible.
            if(errorDrawable == null){
                return;
            }
            ImageView view = createView();
            view.setImageDrawable(errorDrawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                mScene = new Scene(mBgLayout,view);
            }
            if(mMSenceSlide == null){
                mMSenceSlide = new MSenceSlide(direction);
            }else{
                mMSenceSlide.setSlideEdge(direction);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                TransitionManager.go(mScene,mMSenceSlide);
            }
        }

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            setRequest(null);
            ImageView view = createView();
            view.setImageDrawable(resource);
            view.setTag(mBgLayout.getTag());
            // The first image is added without a transition; after that, entering the Scene
            // replaces mBgLayout's children with the new view while the slide animates.
            if (mBgLayout.getChildCount() == 0) {
                mBgLayout.addView(view);
                return;
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                mScene = new Scene(mBgLayout,view);
            }
            if(mMSenceSlide == null){
                mMSenceSlide = new MSenceSlide(direction);
            }else{
                mMSenceSlide.setSlideEdge(direction);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                TransitionManager.go(mScene,mMSenceSlide);
            }
        }
    }
}
