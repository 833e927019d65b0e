package com.nd.sdp.star.wallet.utils;

import android.util.Log;

/**
 * The wallet's debug log.
 */
public class LogUtil {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
