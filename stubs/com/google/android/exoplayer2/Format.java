/*
 * Stand-in for ExoPlayer's com.google.android.exoplayer2.Format: a video track's size and bitrate.
 */
package com.google.android.exoplayer2;

import android.os.Bundle;

public final class Format implements Bundleable {

    public final int width;
    public final int height;
    public final int bitrate;

    /**
     * A public constructor of three fields, unlike ExoPlayer, where a Format is made with
     * Format.Builder and holds many more fields.
     */
    public Format(int width, int height, int bitrate) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        bundle.putInt("bitrate", bitrate);
        return bundle;
    }

    public static final Creator<Format> CREATOR = bundle -> new Format(bundle.getInt("width"),
            bundle.getInt("height"), bundle.getInt("bitrate"));

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Format)) return false;
        Format other = (Format) o;
        return width == other.width && height == other.height && bitrate == other.bitrate;
    }

    @Override
    public int hashCode() {
        return (width * 31 + height) * 31 + bitrate;
    }

    @Override
    public String toString() {
        return "Format(" + width + "x" + height + ", " + bitrate + ")";
    }
}
