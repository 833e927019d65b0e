/*
 * Thin wrappers over android.util.Log; String.valueOf turns a null message into the text "null".
 */
package com.nd.ele.android.exp.data.common;

import android.util.Log;

/**
 * The exam player's log.
 */
public class ExpLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
