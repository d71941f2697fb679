package com.welrovan.cabletv.player.cover.topic4;

import android.content.Context;

import com.welrovan.cabletv.player.cover.topic1.Topic1LoadingCover;

/**
 * The topic 4 group's loading indicator; it works as Topic1LoadingCover.
 */
public class Topic4LoadingCover extends Topic1LoadingCover {

    public Topic4LoadingCover(Context context) {
        super(context);
    }
}
