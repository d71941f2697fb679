package com.welrovan.cabletv.player.cover.topic4;

import android.content.Context;

import com.welrovan.cabletv.player.cover.topic1.Topic1CompleteCover;

/**
 * The topic 4 group's completion overlay; it works as Topic1CompleteCover.
 */
public class Topic4CompleteCover extends Topic1CompleteCover {

    public Topic4CompleteCover(Context context) {
        super(context);
    }
}
