/*
 * Static helpers that convert between ISO-style strings such as 2014-03-14T07:58:04.000+0000,
 * epoch milliseconds, Date and display strings, plus a formatter for a duration in seconds. The
 * string parsers catch failures and return an empty string, 0 or the current date instead of
 * throwing. Every SimpleDateFormat here uses the default time zone and locale.
 */
package com.nd.ele.android.exp.data.util;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    /**
     * Created lazily by getTimeStr and reused afterwards, unlike the other formats here, which are
     * built per call.
     */
    private static SimpleDateFormat timeStrFormat;
    public static final String sdfHM = "HH:mm";
    public static final String sdfYMDHM = "yyyy-MM-dd HH:mm";

    public TimeUtils() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 格式化时间
     *
     * @param date 2014-03-14T07:58:04.000+0000
     * @return long
     */
    public static long formatLong(String date) {
        // Stays 0 for null, empty or unparseable input, so callers cannot tell those cases apart
        // from the epoch itself.
        long time = 0;
        if (!TextUtils.isEmpty(date)) {
            // The zone part must be an offset such as +0000, as in the documented example.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            try {
                Date d = sdf.parse(date);
                time = d.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return time;
    }


    public static String getTimeStr(long millis) {
        if (timeStrFormat == null) {
            timeStrFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
        }
        return timeStrFormat.format(new Date(millis));
    }

    /**
     * 格式化竞赛时间，若超过24小时，则直接返回相应天数。
     *
     * @param time
     * @return
     */
    public static String formatCompetitionTime(long time) {
        // For 3725 seconds this gives second 5, minute 2 and hour 1, so the result is "01 : 02 :
        // 05".
        int second = (int) (time % 60);
        int minute = (int) (time / 60 % 60);
        // hour is not reduced modulo 24, but it is only shown when day is 0, and then it is at
        // most 23.
        int hour = (int) (time / 60 / 60);
        int day = (int) (time / 60 / 60 / 24);
        // From 86400 seconds up, only the day count is returned; for example, 90000 gives "1".
        if (day > 0) {
            return String.valueOf(day);
        } else {
            return String.format("%02d : %02d : %02d", hour, minute, second);
        }
    }

    /**
     * 时间格式化
     * @param date 2016-01-01 00:00
     * @param format "yyyy-MM-dd HH:mm"
     * @return String
     */
    public static String dateToString(Date date, String format) {
        // A null date gives an empty string, and format must be a valid SimpleDateFormat pattern
        // or the constructor throws.
        return date != null ? new SimpleDateFormat(format).format(date) : "";
    }

    /**
     * yyyy-MM-dd'T'HH:mm:ss.SSSZ 格式化为 yyyy-MM-dd HH:mm
     *
     * @param date 2014-03-14T07:58:04.000+0000
     * @return String
     */
    public static String isoToDateString(String date) {
        String dateStr = "";
        // Any failure, a null argument included, is caught and leaves the empty string.
        try {
            Date d = getIsoFormat().parse(date);
            dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(d);
        } catch (Exception e) {
        }
        return dateStr;
    }

    /**
     * 将Long数值转为 yyyy-MM-dd HH:mm
     *
     * @param date 1413799046687
     */
    public static String isoToDateString(long date) {
        String dateStr = "";
        try {
            // Here date is epoch milliseconds, not an ISO string; the only link to the String
            // overload is the shared name.
            Date d = new Date(date);
            dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(d);
        } catch (Exception e) {
        }
        return dateStr;
    }

    private static SimpleDateFormat getIsoFormat() {
        // A new instance per call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    }

    /**
     * 时间转日期，若无法转换则使用当前日期
     *
     * @param date 2014-03-14T07:58:04.000+0000
     * @return Date
     */
    public static Date isoToDate(String date) {
        Date d = null;
        try {
            d = getIsoFormat().parse(date);
        } catch (Exception e) {
            // Null or unparseable input falls back to the current time, so callers always get a
            // non-null Date.
            d = new Date();
        }
        return d;
    }

    /**
     * yyyy-MM-dd'T'HH:mm:ss.SSSZ 格式化为 yyyy-MM-dd HH:mm
     *
     * @param date 2014-03-14T07:58:04.000+0000
     * @return String
     */
    public static String dateToYMDhhmmString(String date) {
        String dateStr = "";
        try {
            Date d = getIsoFormat().parse(date);
            dateStr = new SimpleDateFormat(sdfYMDHM).format(d);
        } catch (Exception e) {
        }
        return dateStr;
    }

    /**
     * yyyy-MM-dd'T'HH:mm:ss.SSSZ 格式化为 HH:mm
     *
     * @param date 2014-03-14T07:58:04.000+0000
     * @return String
     */
    public static String dateToHhmmString(String date) {
        String dateStr = "";
        try {
            Date d = getIsoFormat().parse(date);
            // Keeps only the hour and minute in the default time zone; on a UTC device the
            // documented example gives 07:58.
            dateStr = new SimpleDateFormat(sdfHM).format(d);
        } catch (Exception e) {
        }
        return dateStr;
    }
}
