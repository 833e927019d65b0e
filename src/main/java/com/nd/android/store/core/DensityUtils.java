package com.nd.android.store.core;

import android.content.Context;

/**
 * Dimensions in pixels.
 */
public class DensityUtils {

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
