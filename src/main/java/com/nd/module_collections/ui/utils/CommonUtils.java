/*
 * Small helpers for joining list items into text and for screen sizes.
 */
package com.nd.module_collections.ui.utils;

import android.content.Context;

import java.util.List;

public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * The items, comma separated.
     */
    public static String listToString(List list) {
        // A comma goes only between items: [a, b, c] gives "a,b,c", and an empty list gives an
        // empty string.
        StringBuilder text = new StringBuilder();
        for (Object item : list) {
            if (text.length() > 0) {
                text.append(',');
            }
            text.append(item);
        }
        return text.toString();
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, and then the height is 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dpToPx(Context context, int dp) {
        // Rounded to the nearest pixel: 3 dp at density 2.75 is 8.25, so 8.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
