/*
 * Stand-in for ExoPlayer's com.google.android.exoplayer2.PlaybackException.
 */
package com.google.android.exoplayer2;

public class PlaybackException extends Exception {

    public static final int ERROR_CODE_IO_UNSPECIFIED = 2000;

    public final int errorCode;

    /**
     * Takes no cause, unlike ExoPlayer's constructor.
     */
    public PlaybackException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
