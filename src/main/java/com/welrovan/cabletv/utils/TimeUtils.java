package com.welrovan.cabletv.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Time formatting.
 */
public final class TimeUtils {
    private static final ThreadLocal<Map<String, SimpleDateFormat>> FORMATS =
            ThreadLocal.withInitial(HashMap::new);
    private static final String[] CHINESE_WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private TimeUtils() {
    }

    /**
     * A format of the pattern for this thread (SimpleDateFormat is not thread-safe).
     */
    public static SimpleDateFormat getSafeDateFormat(String pattern) {
        Map<String, SimpleDateFormat> formats = FORMATS.get();
        SimpleDateFormat format = formats.get(pattern);
        if (format == null) {
            format = new SimpleDateFormat(pattern, Locale.getDefault());
            formats.put(pattern, format);
        }
        return format;
    }

    public static String millis2String(long millis, String pattern) {
        return millis2String(millis, getSafeDateFormat(pattern));
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * The request timestamp of the login and play signing: yyyyMMddHHmmss.
     */
    public static DateFormat getLoginFormat() {
        return getSafeDateFormat("yyyyMMddHHmmss");
    }

    /**
     * The time part of a request serial number: yyMMddHHmmss.
     */
    public static DateFormat getLoginFormat2() {
        return getSafeDateFormat("yyMMddHHmmss");
    }

    /**
     * The Chinese weekday of a time, 星期一 ... 星期日.
     */
    public static String getChineseWeek(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return CHINESE_WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
