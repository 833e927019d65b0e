/*
 * Shows short, centered text toasts through one lazily created instance, which keeps the context
 * of its first caller.
 */
package com.nd.photomeet.ui.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;

import com.nd.photomeet.ui.supertoast.SuperToast;
import com.nd.sdp.imapp.fix.Hack;

public class ToastUtil {
    private static ToastUtil instance;
    private Context mContext;

    private ToastUtil(Context context) {
        mContext = context;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static ToastUtil getInstance(Context context) {
        // Later calls return the first instance and ignore their context argument.
        if (instance == null) {
            instance = new ToastUtil(context);
        }
        return instance;
    }

    /**
     * Resolves the string with the stored context, not the caller's.
     */
    public void toast(@StringRes int resId) {
        toast(mContext.getString(resId));
    }

    public void toast(String message) {
        // Each toast stays on screen for 1500 ms.
        SuperToast superToast = SuperToast.create(mContext, message, 1500);
        superToast.setTextSize(16);
        // Centers the toast on screen.
        superToast.setGravity(Gravity.CENTER, 0, 0);
        superToast.show();
    }
}
