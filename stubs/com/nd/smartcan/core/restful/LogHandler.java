package com.nd.smartcan.core.restful;

import android.util.Log;

/**
 * Replacement of the vendor REST layer's log: Android's log.
 */
public class LogHandler {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
