package com.nd.smartcan.datalayer.manager;

import android.app.Application;
import android.content.Context;

/**
 * Replacement of the vendor data layer's manager: it holds the application context.
 */
public class SdkManager {
    private static final SdkManager sInstance = new SdkManager();
    private Context mApp;

    public static SdkManager sharedManager() {
        return sInstance;
    }

    public Application getApp() {
        return (Application) mApp;
    }

    public void setApp(Context app) {
        mApp = app;
    }
}
