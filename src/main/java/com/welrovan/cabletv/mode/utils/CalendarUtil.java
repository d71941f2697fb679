/*
 * Turns epoch milliseconds and Date values into zero-padded date and time strings read through the
 * default Calendar, and compares two instants by calendar fields. It also shifts local time to a
 * UTC string, maps day-of-week numbers to Chinese short weekday labels, and builds the date list
 * for playback selection. Most methods read each field through getCalendarFiled, which creates a
 * fresh Calendar per call, so the class holds no mutable state between calls.
 */
package com.welrovan.cabletv.mode.utils;

import com.welrovan.cabletv.mode.http.bean.live.PlayBackDateBean;
import com.welrovan.cabletv.utils.DateFormatUtil;
import com.welrovan.cabletv.utils.TextUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarUtil {
    private static final String TAG = CalendarUtil.class.getSimpleName();


    /**
     * @return int 传入的时间Date对应的指定Calendar的字段
     */
    public static int getCalendarFiled(Date date, int filed) {
        // A new Calendar in the default time zone and locale is built on every call, so a method
        // reading six fields, like getFullYearTime, builds six Calendars.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(filed);
    }


    /**
     * 获取时间： 时：分
     */
    public static String getHourMinute(long time) {
        Date date = new Date(time);
        int hour = getCalendarFiled(date, Calendar.HOUR_OF_DAY);
        int minute = getCalendarFiled(date, Calendar.MINUTE);

        // Values up to 9 get a leading zero, so 7:05 becomes "07:05" while 14:30 stays "14:30".
        return (hour <= 9 ? "0" + hour : "" + hour) + ":" + (minute <= 9 ? "0" + minute : "" + minute);
    }

    /**
     * 获取时间： 时：分：秒
     */
    public static String getHourMinuteSecond(long time) {
        Date date = new Date(time);
        int hour = getCalendarFiled(date, Calendar.HOUR_OF_DAY);
        int minute = getCalendarFiled(date, Calendar.MINUTE);
        int second = getCalendarFiled(date, Calendar.SECOND);
        return (hour <= 9 ? "0" + hour : "" + hour) + ":" + (minute <= 9 ? "0" + minute : "" + minute) +
                ":" + (second <= 9 ? "0" + second : "" + second);
    }


    /**
     * 获取时间： 年- 月-日 时：分：秒
     */
    public static String getFullYearTime(long time) {
        Date date = new Date(time);
        int year = getCalendarFiled(date, Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January comes back as 0 and the +1 turns it into 1,
        // printed as "01".
        int month = getCalendarFiled(date, Calendar.MONTH) + 1;
        int day = getCalendarFiled(date, Calendar.DAY_OF_MONTH);
        int hour = getCalendarFiled(date, Calendar.HOUR_OF_DAY);
        int minute = getCalendarFiled(date, Calendar.MINUTE);
        int second = getCalendarFiled(date, Calendar.SECOND);

        // The year padding only changes years 0 to 9; a four-digit year is printed as is.
        return (year <= 9 ? "0" + year : "" + year) + "-" + (month <= 9 ? "0" + month : "" + month)
                + "-" + (day <= 9 ? "0" + day : "" + day) + " " + (hour <= 9 ? "0" + hour : "" + hour) + ":" + (minute <= 9 ? "0" + minute : "" + minute) +
                ":" + (second <= 9 ? "0" + second : "" + second);
    }


    /**
     * 获取时间： 年- 月-日 时：分：秒
     */
    public static String getFullYearTime(Date time) {
        int year = getCalendarFiled(time, Calendar.YEAR);
        int month = getCalendarFiled(time, Calendar.MONTH) + 1;
        int day = getCalendarFiled(time, Calendar.DAY_OF_MONTH);
        int hour = getCalendarFiled(time, Calendar.HOUR_OF_DAY);
        int minute = getCalendarFiled(time, Calendar.MINUTE);
        int second = getCalendarFiled(time, Calendar.SECOND);

        return (year <= 9 ? "0" + year : "" + year) + "-" + (month <= 9 ? "0" + month : "" + month)
                + "-" + (day <= 9 ? "0" + day : "" + day) + " " + (hour <= 9 ? "0" + hour : "" + hour) + ":" + (minute <= 9 ? "0" + minute : "" + minute) +
                ":" + (second <= 9 ? "0" + second : "" + second);
    }


    /**
     * 获取日期
     */
    public static String getFullYear(long time) {
        Date date = new Date(time);
        int year = getCalendarFiled(date, Calendar.YEAR);
        int month = getCalendarFiled(date, Calendar.MONTH) + 1;
        int day = getCalendarFiled(date, Calendar.DAY_OF_MONTH);
        return (year <= 9 ? "0" + year : "" + year) + "-" + (month <= 9 ? "0" + month : "" + month)
                + "-" + (day <= 9 ? "0" + day : "" + day);
    }

    /**
     * 判断date1和date2是否为同一天
     */
    public static boolean isSameDay(long date1, long date2) {
        // The long values are always wrapped in new Date objects, so the null check in the Date
        // overload never fires through this path.
        return isSameDay(new Date(date1), new Date(date2));
    }


    /**
     * @param date1 时间1，长整型
     * @param date2 时间2，长整型
     * @param type  时间类型： 0：年月日；1：年月周数 ； 2：年月
     */
    public static boolean isSame(long date1, long date2, int type) {
        return isSame(new Date(date1), new Date(date2), type);
    }

    /**
     * 判断两个日期是否为同一天
     *
     * @param date1 日期1
     * @param date2 日期2
     */
    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);

        // The fields are read in the default time zone, so two instants a few minutes apart on
        // either side of local midnight count as different days.
        return calendar2.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR) &&
                calendar2.get(Calendar.MONTH) == calendar1.get(Calendar.MONTH) &&
                calendar2.get(Calendar.DAY_OF_MONTH) == calendar1.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * 根据所传的类型判断两个日期是否相同
     *
     * @param date1 日期1
     * @param date2 日期2
     * @param type  时间类型： 0：年月日；1：年月周数 ； 2：年月
     */
    public static boolean isSame(Date date1, Date date2, int type) {

        if (date1 == null || date2 == null) {
            return false;
        }
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        if (type == 0) {
            return calendar2.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR) &&
                    calendar2.get(Calendar.MONTH) == calendar1.get(Calendar.MONTH) &&
                    calendar2.get(Calendar.DAY_OF_MONTH) == calendar1.get(Calendar.DAY_OF_MONTH);
        } else if (type == 1) {

            // WEEK_OF_MONTH depends on the locale's first day of the week, and year and month must
            // also match. A week that spans a month boundary therefore counts as two different
            // weeks.
            return calendar2.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR) &&
                    calendar2.get(Calendar.MONTH) == calendar1.get(Calendar.MONTH) &&
                    calendar2.get(Calendar.WEEK_OF_MONTH) == calendar1.get(Calendar.WEEK_OF_MONTH);
        } else {
            // Any type other than 0 or 1, including negative values, falls through to the
            // year-and-month comparison.
            return calendar2.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR) &&
                    calendar2.get(Calendar.MONTH) == calendar1.get(Calendar.MONTH);
        }
    }


    /**
     * 格式化时间
     *
     * @param dateTime 时间戳
     * @return 返回的格式为 ： yyyyMMdd
     */
    public static String getDate(long dateTime) {
        String date = "";
        try {
            // The output is eight digits in the default time zone; if formatting throws, the empty
            // string set above is returned.
            date = new SimpleDateFormat("yyyyMMdd").format(new Date(dateTime + 0));
        } catch (Exception e) {
        }
        return date;
    }


    /**
     * 时间戳转UTC
     */
    public static String getUtcTimeFromTimestamp(long dateTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        // Zero is treated as no time and yields "" before any formatting happens.
        if (dateTime == 0) {
            return "";
        }
        try {
            // The format-then-parse round trip drops the milliseconds, so the instant is truncated
            // to whole seconds before it is converted.
            date = simpleDateFormat.parse(simpleDateFormat.format(dateTime));
            return getUTCTimeStr(date, "");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * 获取UTC时间
     *
     * @param date        时间
     * @param pattern     时间格式，为空时使用默认格式
     * @return String
     */
    public static String getUTCTimeStr(Date date, String pattern) {

        // 时间格式默认采用"yyyyMMdd'T'HHmmss'Z'"
        if (TextUtil.isEmpty(pattern)) {
            // The default pattern gives a compact basic form: eight date digits, a literal T, six
            // time digits and a literal Z.
            pattern = "yyyyMMdd'T'HHmmss'Z'";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);

        //转utc时间
        Calendar cldr = Calendar.getInstance();
        cldr.setTime(date);
        int zoneOffset = cldr.get(Calendar.ZONE_OFFSET);
        int dstOffset = cldr.get(Calendar.DST_OFFSET);
        // Subtracting the zone and DST offsets moves the instant so that formatting it in the
        // local zone shows UTC wall-clock time. With UTC+8 and no DST, 16:00 local prints as
        // 080000 in the time part.
        cldr.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));
        date = cldr.getTime();
        String utcTimeStr = null;
        try {
            // If formatting throws, null is returned, unlike getUtcTimeFromTimestamp, which
            // returns "" for its own failures.
            utcTimeStr = dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return utcTimeStr;
    }


    /**
     * 获取星期几，传0时取当天
     */
    public static String getWeek(int week) {
        // Calendar numbers Sunday as 1 through Saturday as 7. An input of 0 uses today's weekday,
        // and any other value outside 1 to 7 returns "".
        String dayOfWeek = week == 0 ? String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) : String.valueOf(week);
        String weekStr = "";
        if (TextUtil.isEquals("1", dayOfWeek)) {
            weekStr = "周日";
        } else if (TextUtil.isEquals("2", dayOfWeek)) {
            weekStr = "周一";
        } else if (TextUtil.isEquals("3", dayOfWeek)) {
            weekStr = "周二";
        } else if (TextUtil.isEquals("4", dayOfWeek)) {
            weekStr = "周三";
        } else if (TextUtil.isEquals("5", dayOfWeek)) {
            weekStr = "周四";
        } else if (TextUtil.isEquals("6", dayOfWeek)) {
            weekStr = "周五";
        } else if (TextUtil.isEquals("7", dayOfWeek)) {
            weekStr = "周六";
        }

        return weekStr;
    }


    /**
     * @return 几月几号（MM.dd）
     */
    public static String getDate(Calendar calendar) {
        Date date = calendar.getTime();
        // MM.dd zero-pads both parts, so the seventh of March prints as "03.07".
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd", Locale.CHINA);
        return dateFormat.format(date);
    }

    /**
     * @param isSupportPlayBack 为true时生成10天的日期，否则生成4天，均截止到3天后
     */
    public static List<PlayBackDateBean> generatePlayBackDateBean(boolean isSupportPlayBack) {
        // number is the first loop index and the loop runs down to 0, so the list holds number + 1
        // entries: 4 without playback and 10 with it.
        int number = 3;
        if (isSupportPlayBack) {
            number = 9;
        }
        List<PlayBackDateBean> playBackDateBeans = new ArrayList<>(number + 1);
        int i = number;
        while (i >= 0) {
            Calendar calendar = Calendar.getInstance();
            // i counts down from number to 0, so the offsets 3 - i rise. With isSupportPlayBack
            // false they are 0..3, today through three days ahead. With true they are -6..3. The
            // list is ordered oldest first.
            calendar.add(Calendar.DAY_OF_YEAR, 3 - i);

            PlayBackDateBean playBackDateBean = new PlayBackDateBean();
            // The date label, weekday label and dateStr are all read from the same shifted
            // calendar, so they describe the same day.
            playBackDateBean.setDate(CalendarUtil.getDate(calendar));
            playBackDateBean.setWeek(getWeek(calendar.get(Calendar.DAY_OF_WEEK)));
            playBackDateBean.setDateStr(DateFormatUtil.getYearMonthDay(calendar.getTime()));
            // currentTimeMills records when the bean was built, not the bean's own day, and it can
            // differ by a few milliseconds between entries.
            playBackDateBean.setCurrentTimeMills(System.currentTimeMillis());
            playBackDateBeans.add(playBackDateBean);
            i--;
        }
        return playBackDateBeans;
    }
}
