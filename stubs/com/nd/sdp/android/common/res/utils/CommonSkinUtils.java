package com.nd.sdp.android.common.res.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Stand-in for the common-res skin helper: no skin package is installed here, so a drawable is
 * the app's own.
 */
public class CommonSkinUtils {
    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(AppFactory.instance().getApplicationContext(), drawableId);
    }
}
