/*
 * Keeps all of VideoTryPlayCover's behaviour and only swaps in a smaller layout through
 * getLayoutId.
 */
package com.welrovan.cabletv.player.cover.video;

import android.content.Context;

import com.welrovan.cabletv.player.R;

public class SmallVideoTryPlayCover extends VideoTryPlayCover {
    public SmallVideoTryPlayCover(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_next_play_video_cover_small;
    }

}
