/*
 * Shows short toasts from a string or a string resource. A null context or an empty message shows
 * nothing, and each showToast forwards to the matching show.
 */
package com.nd.sdp.android.ndvote.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts; an empty message shows none.
 */
public class ToastUtil2 {

    public static void show(Context context, int resId) {
        // The resource is turned into text first, then goes through the string form's checks.
        show(context, context.getString(resId));
    }

    public static void show(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }
}
