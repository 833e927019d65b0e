/*
 * Turns page parameter strings into numbers and booleans, falling back to a given value, and
 * formats vote times for display. A time can be shown as a deadline sentence, as a date and time
 * in the device's formats, or as a span relative to now.
 */
package com.nd.sdp.android.ndvote.util;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.nd.sdp.android.ndvote.R;

import java.util.Date;

/**
 * Parses page parameters and formats the times of votes.
 */
public class TimeFormatter {

    public static int parseInt(String value, int fallback) {
        try {
            // Leading and trailing spaces are trimmed, so " 12 " gives 12. Null, empty or
            // non-numeric text such as 12a throws inside the try and gives the fallback.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static long parseLong(String value, long fallback) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static boolean parseBoolean(String value, boolean fallback) {
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        // Case is ignored, so TRUE and False count. Any other text, null included, gives the
        // fallback.
        return "false".equalsIgnoreCase(value) ? false : fallback;
    }

    /**
     * The deadline of a vote, e.g. "Ends 6/1/25 18:00"; "" for none.
     */
    public static String format(Context context, Date deadLine) {
        return deadLine == null ? "" : context.getString(R.string.ndvote_time_deadline, format(context, deadLine.getTime()));
    }

    /**
     * Date and time in the device's formats.
     */
    public static String format(Context context, long time) {
        Date date = new Date(time);
        // The date comes first, then one space, then the time, each in the device's current format
        // settings.
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date);
    }

    /**
     * How long ago, e.g. "5 minutes ago".
     */
    public static String formatTime(Context context, long time) {
        // The span is measured against the current clock, in whole minutes at the finest.
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
