package com.nd.android.weiboui;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Debug logging of the weibo module.
 */
public class Logger2 {

    public static void d(String tag, String message) {
        Logger.d(tag, message);
    }

    /**
     * Same as d.
     */
    public static void debug(String tag, String message) {
        d(tag, message);
    }
}
