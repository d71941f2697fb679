package com.welrovan.cabletv.player.cover.headline;

import android.content.Context;

import com.welrovan.cabletv.player.cover.topic1.Topic1CompleteCover;

/**
 * The headline group's completion overlay; it works as Topic1CompleteCover.
 */
public class HeadLineCompleteCover extends Topic1CompleteCover {

    public HeadLineCompleteCover(Context context) {
        super(context);
    }
}
