/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.utils.TimeUtil: play times as text, "mm:ss"
 * or, for a duration of an hour or more, "HH:mm:ss".
 */
package com.kk.taurus.playerbase.utils;

import java.util.Locale;

public class TimeUtil {

    public static final String TIME_FORMAT_01 = "%02d:%02d";
    public static final String TIME_FORMAT_02 = "%02d:%02d:%02d";

    /** The format that fits a duration of maxTimeMs. */
    public static String getFormat(long maxTimeMs) {
        return maxTimeMs / 1000 >= 3600 ? TIME_FORMAT_02 : TIME_FORMAT_01;
    }

    /** The time in the format; a null format is chosen from the time itself. */
    public static String getTime(String format, long timeMs) {
        if (format == null) {
            format = getFormat(timeMs);
        }
        long seconds = Math.max(timeMs, 0) / 1000;
        if (TIME_FORMAT_02.equals(format)) {
            return String.format(Locale.US, format, seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, format, seconds / 60, seconds % 60);
    }
}
