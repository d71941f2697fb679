/*
 * Adds a full-size overlay layer on top of the base cell and fills it with image views described
 * by a list of image models. initView creates the overlay, and setupActionLayout must run after
 * it. setupActionLayout orders the models by z-order and adds one ActionImageView per model, and
 * each view loads its asset over the network with Glide caching turned off.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.model.Image;
import com.welrovan.cabletv.home.view.ActionImageView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ActionImageCellLayout extends CellLayout {

    protected RelativeLayout mActionImageLayout;

    public ActionImageCellLayout(Context context) {
        this(context, null);
    }

    public ActionImageCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionImageCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();
        // The overlay is appended after the base children, so it is drawn above them and receives
        // the action images.
        mActionImageLayout = new RelativeLayout(getContext());
        mActionImageLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mActionImageLayout);
    }

    protected void setupActionLayout(List<Image> imagesModels) {
        // If initView has not run yet there is nowhere to put the images, so the call does
        // nothing.
        if (mActionImageLayout == null) {
            return;
        }
        if (imagesModels == null || imagesModels.isEmpty()) {
            return;
        }
        // Sorts the caller's list in place, ascending by zOrder, so lower values are added first
        // and end up underneath. For example, zOrders 3, 1, 2 are added in the order 1, 2, 3.
        Collections.sort(imagesModels, new Comparator<Image>() {
            @Override
            public int compare(Image o1, Image o2) {
                return o1.getzOrder() - o2.getzOrder();
            }
        });

        for (Image model : imagesModels) {
            mActionImageLayout.addView(getActionImage(model));
        }
    }

    /**
     * Builds the view from the model first. An image is requested only when the asset URL is
     * non-empty, so a model without a URL still yields an (empty) view.
     */
    private ActionImageView getActionImage(Image imageModel) {
        Context context = getContext();
        ActionImageView actionImageView = ActionImageView.getActionImageView(context, imageModel);
        String assertUrl = imageModel.getAssertUrl();
        if (!TextUtils.isEmpty(assertUrl)) {
            GlideUrl glideUrl = new GlideUrl(assertUrl, new LazyHeaders.Builder()
                    .addHeader("Connection", "false").build());
            // Both the memory and disk caches are skipped, so every bind fetches the image again,
            // and the placeholder shows until it arrives.
            Glide.with(context).load(glideUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.default_cell_bg).into(actionImageView);
        }
        return actionImageView;
    }
}
