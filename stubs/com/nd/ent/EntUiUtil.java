package com.nd.ent;

import android.content.Context;

/**
 * Stand-in for the vendor's UI helper.
 */
public class EntUiUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
