package com.kk.taurus.exoplayer;

import android.content.res.Resources;

import com.google.android.exoplayer2.Format;

import java.util.Locale;

/**
 * Names of video tracks: the resolution ("1920×1080"), and in full with the bitrate.
 */
public class DefaultTrackNameProvider {

    public DefaultTrackNameProvider(Resources resources) {
    }

    /**
     * The resolution, or "" when the format has none.
     */
    public String getTrackName(Format format) {
        if (format.width <= 0 || format.height <= 0) {
            return "";
        }
        return format.width + "×" + format.height;
    }

    public String getTrackNameFull(Format format) {
        String name = getTrackName(format);
        if (format.bitrate <= 0) {
            return name;
        }
        return name + ", " + String.format(Locale.US, "%.2f Mbps", format.bitrate / 1000000f);
    }
}
