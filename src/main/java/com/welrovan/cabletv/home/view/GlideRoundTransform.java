package com.welrovan.cabletv.home.view;

/**
 * The rounded-corner transformation of the cell images: the application's GlideRoundTransform
 * under the name the home views use.
 */
public class GlideRoundTransform extends com.welrovan.cabletv.application.config.glide.GlideRoundTransform {

    public GlideRoundTransform(int radius) {
        super(radius);
    }
}
