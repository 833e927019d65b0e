/*
 * Base class that reads the application context from AppFactory when it is built; any exception
 * leaves appContext null.
 */
package com.nd.social.crush.base;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

public class AppContextHolder {
    protected Context appContext;

    protected AppContextHolder() {
        try {
            appContext = AppFactory.instance().getApplicationContext();
        } catch (Exception e) {
        }
    }

    public void release() {
    }
}
