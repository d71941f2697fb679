package com.ant.standard.live.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the live screen. A subscription is due when the time 15 s from now, to the
 * second, equals its programme's start: both are written in SUBSCRIBE_PATTERN.
 */
public class DateUtil {
    private static final String SUBSCRIBE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long SUBSCRIBE_REMIND_MILLS = 15 * 1000L;

    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static String getSubscribeCheckTime() {
        return new SimpleDateFormat(SUBSCRIBE_PATTERN, Locale.getDefault()).format(new Date(System.currentTimeMillis() + SUBSCRIBE_REMIND_MILLS));
    }

    /**
     * @param startTime the programme's start in ms, as text
     */
    public static String getChannelSubscribeTime(String startTime) {
        return new SimpleDateFormat(SUBSCRIBE_PATTERN, Locale.getDefault()).format(new Date(Long.parseLong(startTime)));
    }
}
