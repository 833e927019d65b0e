package com.nd.sdp.android.ndpayment.util;

import android.util.Log;

/**
 * The payment component's debug log.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
