package com.nd.smartcan.appfactory.delegate;

/**
 * Hears the application's memory and end callbacks.
 */
public interface IApplicationCallback {
    void onLowMemory();

    void onTerminate();

    void onTrimMemory(int level);
}
