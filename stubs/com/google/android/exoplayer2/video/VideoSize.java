/*
 * Stand-in for ExoPlayer's com.google.android.exoplayer2.video.VideoSize.
 */
package com.google.android.exoplayer2.video;

/**
 * Lacks the library's rotation and pixel aspect ratio fields.
 */
public final class VideoSize {

    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
