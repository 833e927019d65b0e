package com.nd.smartcan.frame;

import android.content.Context;

import com.nd.smartcan.datalayer.manager.SdkManager;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * Replacement of the vendor framework's start-up object: it makes the application context known
 * to the framework's helpers.
 */
public class AppDelegate {

    public AppDelegate(Context context, boolean unused) {
        AppContextUtils.setContext(context.getApplicationContext());
        SdkManager.sharedManager().setApp(context.getApplicationContext());
    }

    public void release() {
        AppContextUtils.setContext(null);
        SdkManager.sharedManager().setApp(null);
    }
}
