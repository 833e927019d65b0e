/*
 * Converts dp to whole pixels by the screen density, rounded: 10 dp at density 1.5 gives 15.
 */
package com.nd.android.playingreward.utils;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
