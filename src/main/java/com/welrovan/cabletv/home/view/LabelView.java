/*
 * Image view that downloads a label picture through Glide as a Bitmap and shows it, or shows the
 * error drawable if the load fails. Loads run at low priority with no animation, skip both Glide
 * caches, and send a Connection header on each request. No load starts once the hosting activity
 * is finishing or destroyed.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;

import com.ant.gonzalez.view.GonImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class LabelView extends GonImageView {

    private final Context mContext;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }



    public void loadImage(String url, boolean hasFocus){
        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder().addHeader("Connection","false").build());
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        FragmentActivity fragmentActivity = (FragmentActivity) mContext;
        // Glide.with rejects destroyed activities, so the load is skipped in that state.
        if (!fragmentActivity.isFinishing()
                && !fragmentActivity.isDestroyed()) {

            // With no disk cache and the memory cache skipped, every call downloads the image
            // again.
            Glide.with(mContext)
                    .asBitmap()
                    .priority(Priority.LOW)
                    .load(glideUrl)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(bindBgTarget2());
        }
    }

    /**
     * Each call returns a new target, so overlapping loads deliver to separate targets and each
     * one sets the image when it completes.
     */
    protected SimpleTarget<Bitmap> bindBgTarget2() {
        return new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                setRequest(null);
                setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                setRequest(null);
                // A null error drawable leaves the current image unchanged.
                if(errorDrawable == null){
                    return;
                }
                setImageDrawable(errorDrawable);
            }

        };

    }



}
