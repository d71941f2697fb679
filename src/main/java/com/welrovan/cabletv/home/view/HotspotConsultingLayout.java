/*
 * Home-screen cell that inflates hotspot_consulting_layout into itself and binds its bg child as
 * the inherited mBg halo view. updateView runs the base update and then setTextMask.
 * bindMaskTarget builds a Glide target that wraps each loaded bitmap in a BitmapDrawable for this
 * view's resources.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.view.cell.CellLayout;

public class HotspotConsultingLayout extends CellLayout {
    private HotspotConsultingLayout mSelf;

    public HotspotConsultingLayout(Context context) {
        this(context,null);
    }

    public HotspotConsultingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotspotConsultingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    protected int setLayoutId() {
        return R.layout.hotspot_consulting_layout;
    }

    @Override
    public void initView() {
        super.initView();
        mSelf=this;
        // attachToRoot true adds the inflated views as children of this cell, so findViewById
        // below can find bg.
        LayoutInflater.from(getContext()).inflate(setLayoutId(),this,true);
        // The view with id bg must be a HaloImageView, or this cast throws ClassCastException.
        mBg = (HaloImageView) findViewById(R.id.bg);
    }



    @Override
    public void updateView() {
        super.updateView();
        setTextMask();
    }


    private void setTextMask() {
    }


    private CustomTarget<Bitmap> bindMaskTarget() {
        return new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Clearing the request detaches this target from the finished Glide load.
                setRequest(null);
                LogUtils.i(TAG,"-------onResourceReady------- ");
                Drawable drawable = new BitmapDrawable(getResources(),resource);
                LogUtils.i(TAG,"-------setBackground------- ");
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // Only the request link is cleared, since this target keeps no bitmap to release.
                setRequest(null);

            }
        };
    }
}
