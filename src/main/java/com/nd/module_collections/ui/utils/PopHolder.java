package com.nd.module_collections.ui.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

/**
 * Holds the tips popup on screen: one at a time, each for three seconds.
 */
public final class PopHolder {
    private static final long SHOW_MILLIS = 3000;
    private static final PopHolder sInstance = new PopHolder();

    PopupWindow popup;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismiss = new DismissPopRunnable(this);

    private PopHolder() {
    }

    /**
     * The popup shown before closes now, this one in three seconds.
     */
    public static void hold(final PopupWindow pop) {
        sInstance.mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (sInstance.popup != null && sInstance.popup != pop) {
                    sInstance.popup.dismiss();
                }
                sInstance.popup = pop;
                sInstance.mHandler.removeCallbacks(sInstance.mDismiss);
                sInstance.mHandler.postDelayed(sInstance.mDismiss, SHOW_MILLIS);
            }
        });
    }
}
