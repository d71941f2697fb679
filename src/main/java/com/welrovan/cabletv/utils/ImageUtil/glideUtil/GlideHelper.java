package com.welrovan.cabletv.utils.ImageUtil.glideUtil;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.welrovan.cabletv.application.config.ViewModelConstant;
import com.welrovan.cabletv.application.config.glide.GlideCustomRoundRectTransform;
import com.welrovan.cabletv.application.config.glide.GlideRoundTransform;
import com.welrovan.cabletv.application.config.scaleUtil.ScreenAdapter;
import com.welrovan.cabletv.utils.Utils;

/**
 * The shared image transforms: corner roundings of 0, 10 and 20 design px, and circles.
 */
public final class GlideHelper {
    public static final GlideRoundTransform ROUND_0 = new GlideRoundTransform(0);
    public static final GlideRoundTransform ROUND_10 = new GlideRoundTransform(ScreenAdapter.scaleX(10));
    public static final GlideRoundTransform ROUND_20 = new GlideRoundTransform(ScreenAdapter.scaleX(20));
    public static final Transformation<Bitmap> CIRCLE_TRANSFORM = new CircleCrop();

    private static final String CIRCLE_LEFT_TOP = "CIRCLE_LEFT_TOP";

    private GlideHelper() {
    }

    /**
     * The common corner radius in screen px (dimension fillet).
     */
    public static int getCommonRound() {
        return ViewModelConstant.View.FILLET;
    }

    /**
     * "CIRCLE_LEFT_TOP" rounds the top-left corner only, with the common radius; any other key
     * gives the full circle.
     */
    public static Transformation<Bitmap> getCircleTransform(String key) {
        if (CIRCLE_LEFT_TOP.equals(key)) {
            return new GlideCustomRoundRectTransform(Utils.getApp(), getCommonRound(), true, false, false, false);
        }
        return CIRCLE_TRANSFORM;
    }
}
