/*
 * Every entry point ends in showMessage, which drops null or empty text and shows the rest as a
 * short toast.
 */
package com.nd.android.weiboui.utils.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts; an empty message shows none.
 */
public class ToastUtils {

    public static void show(Context context, int resId) {
        // The resource is resolved first, so a resource with empty text shows nothing.
        showMessage(context, context.getString(resId));
    }

    public static void showMessage(Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as showMessage.
     */
    public static void showToast(Context context, String message) {
        showMessage(context, message);
    }
}
