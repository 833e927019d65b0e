package com.nd.sdp.star.starmodule.util;

import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Stand-in for the star module's toast helper: short toasts in the application's context.
 */
public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(AppFactory.instance().getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(AppFactory.instance().getApplicationContext().getString(resId));
    }

    /**
     * The failure's message, or the text of resId when it has none.
     */
    public static void show(Exception e, int resId) {
        if (e != null && e.getMessage() != null) {
            show(e.getMessage());
        } else {
            show(resId);
        }
    }
}
