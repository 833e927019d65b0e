package com.nd.sdp.star.starmodule.util;

import android.util.Log;

/**
 * Stand-in for the vendor star module's logger: Android's log.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
