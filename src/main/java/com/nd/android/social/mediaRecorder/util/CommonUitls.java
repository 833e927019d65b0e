/*
 * Device checks for the recorder: whether the API level is at least 21, where camera2 exists, and
 * the activity behind a context, as found by StyleUtils.
 */
package com.nd.android.social.mediaRecorder.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.nd.sdp.android.common.res.StyleUtils;

/**
 * The recorder's device checks.
 */
public class CommonUitls {

    /**
     * Whether camera2 is there (Android 5.0 on).
     */
    public static boolean isSdkOver21() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static Activity getActivity(Context context) {
        return StyleUtils.contextThemeWrapperToActivity(context);
    }
}
