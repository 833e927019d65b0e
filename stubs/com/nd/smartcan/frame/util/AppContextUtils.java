package com.nd.smartcan.frame.util;

import android.content.Context;

/**
 * Replacement of the vendor framework's holder of the application context.
 */
public class AppContextUtils {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context;
    }
}
