/*
 * Turns millisecond timestamps into date text with a default or custom pattern, and into relative
 * text such as minutes or hours ago for times less than a day old, falling back to the full date
 * beyond that. Every fixed-pattern method goes through formatTimestampWithPattern, so its rule on
 * non-positive input applies to them too.
 */
package com.nd.android.store.core;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.nd.android.store.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.LogHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具类<br/>
 */
public class TimeFormatter {
    private static final String TAG = TimeFormatter.class.getSimpleName();

    public TimeFormatter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 格式化时间戳
     * 
     * @param timestamp 时间戳
     * @return 字符串，格式化后的时间
     */
    public static String formatTimestamp(long timestamp) {
        String format = "yyyy-MM-dd HH:mm";
        return formatTimestampWithPattern(timestamp, format);
    }

    /**
     * 自定义格式化时间戳
     * 
     * @param pattern 返回样式，默认为yyyy-MM-dd HH:mm
     * @param timestamp timestamp 时间戳
     * @return 字符串，格式化后的时间
     * 
     */
    public static String formatTimestampWithPattern(long timestamp, String pattern) {

        String result = "";
        // Zero and negative timestamps are rejected before formatting, so the epoch itself also
        // gives "".
        if (timestamp <= 0) {
            LogHandler.w(TAG, "传入的时间戳参数为非正数,返回空字符串!");
            return result;
        }

        // A new SimpleDateFormat is built on each call instead of being shared, since that class
        // is not thread-safe.
        SimpleDateFormat sdr = null;
        try {
            if (TextUtils.isEmpty(pattern)) {
                sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            } else {
                sdr = new SimpleDateFormat(pattern, Locale.getDefault());
            }
            result = sdr.format(new Date(timestamp));

        }
        catch (Exception e) {
            // An invalid pattern ends up here, and the method returns "" after logging.
            LogHandler.e(TAG, "时间戳转换出错，原因：e = " + e.getLocalizedMessage());
        }

        return result;
    }

    /**
     * 返回相对时间描述，如N分钟前、N小时前，相差一天及以上时返回完整时间
     */
    public static String formatRelativeTime(Context context, long referTime) {
        // Only negatives are rejected, so 0 passes here but later yields "" through
        // formatTimestamp, because it is more than a day old.
        if (referTime < 0) {
            return "";
        }

        Calendar currentDate = Calendar.getInstance();
        Calendar referDate = Calendar.getInstance();
        referDate.setTimeInMillis(referTime);

        StringBuilder builder = new StringBuilder();
        // 大于当前时间，属于未来时间
        if (referDate.after(currentDate)) {
            builder.append(context.getResources().getString(R.string.store_from_future));
        }
        else {
            // 相差是否不足一天
            long dayDiff = (currentDate.getTimeInMillis() - referDate.getTimeInMillis()) / DateUtils.DAY_IN_MILLIS;
            // Whole days come from integer division; any gap under 24 hours gives 0 regardless of
            // calendar date, so yesterday evening can still show as hours ago.
            if (0 == dayDiff) {
                // 相差不足一天
                long secondsDiff = (currentDate.getTimeInMillis() - referDate.getTimeInMillis()) / 1000;
                secondsDiff = secondsDiff < 0 ? 0 : secondsDiff;

                // Under a minute shows the within-one-minute string with argument 1; a 150-second
                // gap shows "2" plus the minutes-before text, and 7300 seconds shows "2" plus the
                // hours-before text.
                if (secondsDiff < 60) {
                    return builder.append(
                            context.getResources().getString(R.string.store_minutes_inner, 1))
                            .toString();
                }
                else if (secondsDiff >= 60 && secondsDiff < 3600) {
                    return builder.append(secondsDiff / 60)
                            .append(context.getResources().getString(R.string.store_minutes_before))
                            .toString();
                }
                else if (secondsDiff >= 3600 && secondsDiff < 86400) {
                    return builder.append(secondsDiff / 3600)
                            .append(context.getResources().getString(R.string.store_hours_before))
                            .toString();
                }

            }
            else { // 相差一天及以上
                // referTime goes through formatTimestamp, so its default pattern is used.
                builder.append(formatTimestamp(referTime));
            }
        }

        return builder.toString();
    }

    public static String formatDate(Date date) {
        return formatTimestampWithPattern(date.getTime(), "yyyy-MM-dd HH:mm");
    }
}
