/*
 * Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.ExoPlayer. The player that the
 * Builder makes is a plain stand-in (ExoPlayerImpl): it reads no media and plays by the clock.
 */
package com.google.android.exoplayer2;

import android.content.Context;

public interface ExoPlayer extends Player {

    final class Builder {

        public Builder(Context context) {
        }

        public ExoPlayer build() {
            return new ExoPlayerImpl();
        }
    }
}
