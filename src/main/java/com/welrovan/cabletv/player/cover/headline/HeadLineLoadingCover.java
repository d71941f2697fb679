package com.welrovan.cabletv.player.cover.headline;

import android.content.Context;

import com.welrovan.cabletv.player.cover.topic1.Topic1LoadingCover;

/**
 * The headline group's loading indicator; it works as Topic1LoadingCover.
 */
public class HeadLineLoadingCover extends Topic1LoadingCover {

    public HeadLineLoadingCover(Context context) {
        super(context);
    }
}
