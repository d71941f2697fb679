/*
 * Stand-in for ExoPlayer's com.google.android.exoplayer2.C (ExoPlayer 2.17 is served by no
 * registry): the constants the own decoder reads.
 */
package com.google.android.exoplayer2;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final int TRACK_TYPE_VIDEO = 2;

    private C() {
    }
}
