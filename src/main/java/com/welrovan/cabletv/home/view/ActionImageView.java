/*
 * Builds a non-focusable, stretch-to-fit image view whose size and top-left offset come from an
 * Image model, converted from design pixels with AdaptScreenUtils.homePx.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrovan.cabletv.home.model.Image;
import com.welrovan.cabletv.utils.AdaptScreenUtils;

/**
 * An image layer of a cell, placed and sized by its Image model (design pixels).
 */
public class ActionImageView extends ImageView {

    public ActionImageView(Context context) {
        super(context);
    }

    public static ActionImageView getActionImageView(Context context, Image image) {
        ActionImageView view = new ActionImageView(context);
        // FIT_XY stretches the picture to exactly the given width and height, ignoring its aspect
        // ratio.
        view.setScaleType(ScaleType.FIT_XY);
        view.setFocusable(false);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(AdaptScreenUtils.homePx(image.getWidth()),
                AdaptScreenUtils.homePx(image.getHeight()));
        // The cell's x and y become the left and top margins inside a RelativeLayout parent.
        lp.leftMargin = AdaptScreenUtils.homePx(image.getCellX());
        lp.topMargin = AdaptScreenUtils.homePx(image.getCellY());
        view.setLayoutParams(lp);
        return view;
    }
}
