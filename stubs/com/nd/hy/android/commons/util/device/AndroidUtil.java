package com.nd.hy.android.commons.util.device;

import android.content.res.Resources;

/**
 * Stand-in for the vendor commons' device helper.
 */
public final class AndroidUtil {

    private AndroidUtil() {
    }

    /**
     * A device whose smallest screen side is at least 600dp.
     */
    public static boolean isTabletDevice() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
