package com.nd.sdp.android.common.res.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Stand-in for the vendor's skin resources: no skin package is installed here, so a drawable is
 * the app's own.
 */
public class CommonSkinUtils {

    public static Drawable getDrawable(int drawableId) {
        return getDrawable(AppFactory.instance().getApplicationContext(), drawableId);
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }
}
