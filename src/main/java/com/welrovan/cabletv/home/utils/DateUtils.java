/*
 * Date and time helpers built on shared SimpleDateFormat instances, which use the default locale
 * and time zone. Most methods format the current clock, parse caller strings with the matching
 * pattern, and compare the two to decide whether now falls inside a date or time-of-day window.
 * Others turn timestamps into display text, progress offsets or a request id. Parse failures are
 * caught and logged, so callers get false, an empty string or zero-based values instead of an
 * exception.
 */
package com.welrovan.cabletv.home.utils;

import android.text.TextUtils;

import com.ixroria.log.LogUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class DateUtils {
    private static final String TAG = "DateUtils";
    private static final String MONTH = "月";
    private static final String DAY = "日";

    private static final DateFormat DATE_FORMATE_YMD = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Eight digits with no separators, year then month then day, used only for the date part of
     * getRequestId.
     */
    private static final DateFormat DATE_FORMATE_YMD_2 = new SimpleDateFormat("yyyyMMdd");
    /**
     * Time-of-day pattern: a string parsed with it lands on the epoch day, so values compare by
     * time alone.
     */
    private static final DateFormat DATE_FORMATE_HMS = new SimpleDateFormat("HH:mm:ss");

    /**
     * Public so callers format and parse with the same full pattern that getDateTime,
     * checkoutDateProcess, replaceDateYMDHms and matchTime expect.
     */
    public static final SimpleDateFormat DATE_FORMATE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 判断是否有效时间
     */
    public static boolean checkTime() {
        Date nowDate = new Date();
        String date = DATE_FORMATE_YMD.format(nowDate);
        LogUtils.d(TAG, "date now is " + date);
        try {
            // A substring test on the formatted yyyy-MM-dd text, not a year comparison: a year
            // such as 2023 passes through "202", while a clock set to a year in an earlier decade
            // fails.
            if (date.contains("201") || date.contains("202")) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return false;
    }

    /**
     * 根据yyyy-MM-dd 判断当前时间是否在规定的时间段内
     */
    public static boolean checkDate(String statrDate, String endDate) {
        Date nowDate = new Date();
        String date = DATE_FORMATE_YMD.format(nowDate);

        LogUtils.d(TAG, "start date is " + statrDate + ",end date is " + endDate
                + ",date now is " + date);
        try {
            Date dateStart = DATE_FORMATE_YMD.parse(statrDate);
            Date dateEnd = DATE_FORMATE_YMD.parse(endDate);
            // Today is parsed back from its own formatted text so it sits at midnight like the
            // bounds; with before/after below, both the start and the end date count as inside the
            // window.
            Date dateNow = DATE_FORMATE_YMD.parse(date);

            if (dateNow.before(dateStart) || dateNow.after(dateEnd)) {
                LogUtils.d(TAG, "checkDate time is invalid.");
                return false;
            } else {
                LogUtils.d(TAG, "checkDate time is valid.");
                return true;
            }
        } catch (ParseException e) {
            // An unparsable start or end string ends here, and the method returns false.
            LogUtils.e(TAG, "checkDate date is invalid.");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据HH:mm:ss 判断当前时间是否在规定的时间段内
     */
    public static boolean checkTime(String startTime, String endTime) {
        Date nowTime = new Date();
        String time = DATE_FORMATE_HMS.format(nowTime);
        LogUtils.d(
                TAG,
                "start time is " + startTime + ",end time is " + endTime
                        + ",now time is " + time);
        try {
            Date timeStart = DATE_FORMATE_HMS.parse(startTime);
            Date timeEnd = DATE_FORMATE_HMS.parse(endTime);

            // Now is also round-tripped through HH:mm:ss so all three values fall on the same
            // epoch day and only the time of day differs.
            Date timeNow = DATE_FORMATE_HMS.parse(time);
            long nowTimeL = timeNow.getTime();
            long startTimeL = timeStart.getTime();
            long endTimeL = timeEnd.getTime();

            // Sign of now minus start: 1 after, 0 equal, -1 before. For a window from 22:00:00 to
            // 06:00:00, now 23:00:00 gives 1 and is after the end, so the first clause holds; now
            // 03:00:00 gives -1 and is before the end, so the second holds; now exactly at the end
            // fails every clause.
            int startNowInt = (nowTimeL - startTimeL) > 0 ? 1
                    : (nowTimeL == startTimeL ? 0 : -1);
            // True when now is strictly between start and end, or, for a window crossing
            // midnight, after the start or before the end. Now equal to the start returns false.
            if ((startTimeL > endTimeL && startNowInt > 0 && nowTimeL > endTimeL)
                    || (startTimeL > endTimeL && startNowInt < 0 && nowTimeL < endTimeL)
                    || (startNowInt > 0 && nowTimeL < endTimeL)) {
                LogUtils.d(TAG, "checkTime time is valid.");
                return true;
            } else {
                LogUtils.d(TAG, "checkTime time is invalid.");
                return false;
            }
        } catch (ParseException e) {
            // A malformed start or end string falls through to the error log and returns false.
            e.printStackTrace();
        }
        LogUtils.e(TAG, "checkTime time is invalid.");
        return false;
    }

    private static String getYearAndDate() {
        Date nowTime = new Date();
        return DATE_FORMATE_YMD_2.format(nowTime);
    }

    /**
     * 格式化时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getDateTime() {
        Date nowTime = new Date();
        return DATE_FORMATE.format(nowTime);
    }

    /**
     * 格式化时间 yyyy-MM-dd HH:mm:ss
     * 
     * @param currentTime
     *            时间戳
     */
    public static String getDateTime(long currentTime) {
        // Zero and negative timestamps return an empty string rather than formatting the epoch.
        if (currentTime <= 0) {
            return "";
        }
        return DATE_FORMATE.format(new Date(currentTime));
    }

    public static String getDateTime(SimpleDateFormat format) {
        Date nowTime = new Date();
        return format.format(nowTime);
    }

    /**
     * @param start
     *            开始时间 格式为 yyyy-MM-dd HH:mm:ss
     * @param end
     *            结束时间 格式为 yyyy-MM-dd HH:mm:ss
     * @return 返回当前元素的播放时间和进度条整体的总时间
     */
    public static long[] checkoutDateProcess(String start, String end) {
        // Either bound empty or null yields {0, 0}: no elapsed time and no total.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return new long[] {0, 0};
        }
        long startTime = 0;
        long endTime = 0;
        try {
            startTime = DATE_FORMATE.parse(start).getTime();
            endTime = DATE_FORMATE.parse(end).getTime();
        } catch (ParseException e) {
        }

        long currentTime = new Date().getTime();
        LogUtils.i(TAG, "currentTime = " + currentTime + " ; startTime = "
                + startTime + " ; endTime = " + endTime);

        // Element 0 is the milliseconds elapsed since the start, element 1 the full span. For
        // start 10:00:00, end 11:00:00 and now 10:15:00 on the same day it returns {900000,
        // 3600000}; before the start the first value is negative, and after the end it exceeds the
        // second.
        return new long[] {currentTime - startTime, endTime - startTime};

    }

    /**
     * 将yyyy-MM-dd HH:mm:ss格式的时间格式化为**月**日
     */
    public static String replaceDateYMDHms(String str) {
        if (TextUtils.isEmpty(str)) {
            // Empty or null input gives a zero placeholder, while an unparsable string gives an
            // empty string below.
            return "00" + MONTH + "00" + DAY;
        }
        try {
            Date date = DATE_FORMATE.parse(str);
            // Date.getMonth is zero-based, hence the plus one; month and day are zero-padded to
            // two digits, so month 3, day 7 becomes "03月07日". Parsing is lenient by default, so
            // out-of-range fields roll over instead of failing.
            int month = date.getMonth() + 1;
            String result = "";
            if (month < 10) {
                result = "0" + month + MONTH;
            } else {
                result = month + MONTH;
            }
            int day = date.getDate();
            if (day < 10) {
                result += "0" + day + DAY;
            } else {
                result += day + DAY;
            }
            return result;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将yyyy-MM-dd格式的时间格式化为**月**日
     */
    public static String replaceDateYMD(String str) {
        if (TextUtils.isEmpty(str)) {
            return "00" + MONTH + "00" + DAY;
        }
        try {
            Date date = DATE_FORMATE_YMD.parse(str);
            int month = date.getMonth() + 1;
            String result = "";
            if (month < 10) {
                result = "0" + month + MONTH;
            } else {
                result = month + MONTH;
            }
            int day = date.getDate();
            if (day < 10) {
                result += "0" + day + DAY;
            } else {
                result += day + DAY;
            }
            return result;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取唯一请求id
     */
    public static String getRequestId() {
        StringBuilder requst = new StringBuilder();
        Random random = new Random();
        // Seven random decimal digits, each 0 to 9, leading zeros included.
        for (int i = 0; i < 7; i++) {
            requst.append(random.nextInt(10));
        }
        // The prefix "106", eight date digits and seven random digits make an 18-character id; ids
        // made on the same day share their first eleven characters.
        return "106" + getYearAndDate() + requst.toString();
    }

    /**
     * @param startTime 开始时间 格式为 yyyy-MM-dd HH:mm:ss
     * @param endTime 结束时间 格式为 yyyy-MM-dd HH:mm:ss
     */
    public static boolean matchTime(String startTime, String endTime) {
        LogUtils.i(TAG, "startTime : " + startTime + " endTime : " + endTime);
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return false;
        }
        long nowTime = 0l;
        try {
            long start = DATE_FORMATE.parse(startTime).getTime();
            long end = DATE_FORMATE.parse(endTime).getTime();

            nowTime = new Date().getTime();

            int startNowInt = (nowTime - start) > 0 ? 1
                    : (nowTime == start ? 0 : -1);
            // The start is inclusive and the end exclusive, unlike checkTime(String, String),
            // which rejects now equal to the start; full timestamps carry the day, so no wrap past
            // midnight is needed.
            if (startNowInt >= 0 && nowTime < end) {
                LogUtils.d(TAG, "math time ! : from = " + startTime + " ; to = "
                        + endTime);
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

}
