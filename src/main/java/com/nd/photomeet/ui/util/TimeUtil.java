/*
 * Gives the current time in epoch milliseconds, and the difference between two millisecond
 * timestamps in whole days or in fractional seconds.
 */
package com.nd.photomeet.ui.util;

import com.nd.sdp.imapp.fix.Hack;

import java.util.Calendar;

public class TimeUtil {

    public TimeUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The current epoch millis, the same in every time zone.
     */
    public static long getCurrentUnixTime() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTimeInMillis();
    }

    public static int getDayBetweenMillis(long milliseconds1, long milliseconds2) {
        // Counts whole 86,400,000 ms days, truncating toward zero. A gap of 1.9 days gives 1, and
        // the result is negative when the second time is earlier.
        return (int) ((milliseconds2 - milliseconds1) / 86400000L);
    }

    public static float getSecondBetweenMillis(long milliseconds1, long milliseconds2) {
        // Divides as a double before narrowing to float, so 1,500 ms gives 1.5.
        double seconds = (double) (milliseconds2 - milliseconds1);
        seconds /= 1000.0D;
        return (float) seconds;
    }
}
