package com.nd.sdp.android.common.res.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the vendor's skin resources: this program has one skin, the app's own resources.
 */
public class CommonSkinUtils {

    public static Drawable getDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId);
    }
}
