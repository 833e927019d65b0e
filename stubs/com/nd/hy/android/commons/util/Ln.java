package com.nd.hy.android.commons.util;

import android.util.Log;

/**
 * Stand-in for the vendor's logger: Android's log, with format arguments.
 */
public final class Ln {
    private static final String TAG = "Ln";

    private Ln() {
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
