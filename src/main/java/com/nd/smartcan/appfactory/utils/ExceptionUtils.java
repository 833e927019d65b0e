package com.nd.smartcan.appfactory.utils;

import android.util.Log;

import com.nd.android.exception.ExcLevel;

import java.util.Map;

/**
 * Reports the container's exceptions; this program has no crash-report service, so they go to
 * the log.
 */
public class ExceptionUtils {

    public static void uploadException(String module, int code, Throwable throwable, ExcLevel level, String extra, Map<String, Object> addition) {
        Log.w(module, "exception " + code + " (" + level + ") " + addition + (extra == null ? "" : " " + extra), throwable);
    }
}
