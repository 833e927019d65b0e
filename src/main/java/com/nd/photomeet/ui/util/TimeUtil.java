package com.nd.photomeet.ui.util;

import com.nd.sdp.imapp.fix.Hack;

import java.util.Calendar;
import java.util.TimeZone;

public class TimeUtil {

    public TimeUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Subtracts the zone's raw offset, ignoring daylight saving: in UTC+8 the result is 28,800,000
     * ms below the current epoch millis.
     */
    public static long getCurrentUnixTime() {
        Calendar calendar = Calendar.getInstance();
        long currentMillis = calendar.getTimeInMillis();
        long rawOffset = (long) TimeZone.getDefault().getRawOffset();
        return currentMillis - rawOffset;
    }

    public static int getDayBetweenMillis(long milliseconds1, long milliseconds2) {
        // Whole days, truncated toward zero: 36 hours gives 1. The result is negative when
        // milliseconds2 is earlier.
        return (int) ((milliseconds2 - milliseconds1) / 86400000L);
    }

    public static float getSecondBetweenMillis(long milliseconds1, long milliseconds2) {
        double seconds = (double) (milliseconds2 - milliseconds1);
        seconds /= 1000.0D;
        return (float) seconds;
    }
}
