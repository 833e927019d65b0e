package com.nd.sdp.android.ndvote.util;

import com.nd.smartcan.appfactory.AppFactory;

public class ResourceUtils {

    /**
     * The string of the app's resources.
     */
    public static String getString(int resId) {
        return AppFactory.instance().getApplicationContext().getString(resId);
    }
}
