package com.nd.hy.android.hermes.frame.base;

import android.content.Context;

import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * Stand-in for the vendor hermes frame's holder of the application context: the framework's.
 */
public final class AppContextUtil {

    private AppContextUtil() {
    }

    public static Context getContext() {
        return AppContextUtils.getContext();
    }
}
