package com.nd.sdp.star.starmodule.util;

import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Stand-in for the vendor star module's toast helper: a short toast in the app's context.
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(AppFactory.instance().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(AppFactory.instance().getApplicationContext().getString(resId));
    }
}
