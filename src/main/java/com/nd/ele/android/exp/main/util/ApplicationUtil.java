package com.nd.ele.android.exp.main.util;

import android.content.Context;

public class ApplicationUtil {

    /**
     * The app's name, as its launcher shows it.
     */
    public static String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
