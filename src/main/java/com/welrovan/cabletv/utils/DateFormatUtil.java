/*
 * Converts between epoch milliseconds, formatted date strings and clock-style durations. The
 * shared SimpleDateFormat instances are not safe for concurrent use, so every method that touches
 * them is synchronized on the class.
 */
package com.welrovan.cabletv.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtil {
    private final static SimpleDateFormat sfYearMonthDay2 = new SimpleDateFormat("yyyy年MM月dd日");
    public static synchronized long getTimeByFullYear(String time) throws ParseException {
        return sfFullYear.parse(time).getTime();
    }

    public static synchronized String getFullYear(long time) throws ParseException {
        // Zero is taken as now, and the current clock is formatted instead.
        if (time == 0) {
            Date d = new Date();
            return sfFullYear.format(d);
        }
        Date d = new Date(time);
        return sfFullYear.format(d);
    }

    public static synchronized String formatDuration(long ms) {
        // s is whole minutes; for 3,725,000 ms it is 62, giving hour 1, then minute 2 from the 125
        // leftover seconds divided by 60, and second 5, so the result is 1:02:05; under an hour
        // the hour part is omitted, so 45,000 ms gives 00:45.
        long s = ms / 1000 / 60;
        long hour = s < 60 ? 0 : s / 60;
        long minute = (ms - hour * 60 * 60 * 1000) / 1000;
        minute = minute < 60 ? 0 : minute / 60;
        long second = (ms - hour * 60 * 60 * 1000 -
                minute * 60 * 1000) / 1000;
        return (hour <= 0 ? "" : hour + ":") + nf.format(minute) + ":" + nf.format(second) + "";
    }

    private final static SimpleDateFormat sfFullYear = new SimpleDateFormat(
            "yyyyMMddHHmmss");

    private final static NumberFormat nf = new DecimalFormat("00");

    public static synchronized String getYearMonthDayByPhp(long time) {
        // The input is in seconds, so it is scaled to milliseconds first.
        Date d = new Date(time * 1000);
        return sfYearMonthDay.format(d);
    }

    public static synchronized String getYearMonthDay(long time) {
        Date d = new Date(time);
        return sfYearMonthDay.format(d);
    }
    public static synchronized String getYearMonthDay2(long time) {
        Date d = new Date(time);
        return sfYearMonthDay2.format(d);
    }

    private final static SimpleDateFormat sfYearMonthDay = new SimpleDateFormat(
            "yyyy-MM-dd");

    public static synchronized String getYearMonthDay(Date d) {
        return sfYearMonthDay.format(d);
    }

    public static long timeStrToMilliSecond(String timeStr) {
        int hour = 0, min = 0, sec = 0;
        // Fields are read from the left as h:m:s, m:s or s; "1:02:05" gives 3,725,000 ms, four or
        // more parts leave every field zero and return 0, and a non-numeric or empty part throws
        // NumberFormatException.
        String times[] = timeStr.split(":");
        if (times.length == 3) {
            hour = Integer.parseInt(times[0]);
            min = Integer.parseInt(times[1]);
            sec = Integer.parseInt(times[2]);
        } else if (times.length == 2) {
            hour = 0;
            min = Integer.parseInt(times[0]);
            sec = Integer.parseInt(times[1]);
        } else if (times.length == 1) {
            sec = Integer.parseInt(times[0]);
            hour = 0;
            min = 0;
        }
        return hour * 3600 * 1000L + min * 60 * 1000L + sec * 1000L;
    }
}
