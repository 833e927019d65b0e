package com.nd.smartcan.datalayer.manager;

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

    public Context getApp() {
        return mApp;
    }

    public void setApp(Context app) {
        mApp = app;
    }
}
