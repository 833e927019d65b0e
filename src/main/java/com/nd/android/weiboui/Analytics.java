/*
 * Sends the weibo module's analytics events through EventAspect, using the application context
 * from AppFactory.
 */
package com.nd.android.weiboui;

import com.nd.smartcan.appfactory.AppFactory;

import java.util.Map;

import utils.EventAspect;

/**
 * The weibo module's analytics events.
 */
public class Analytics {

    public static void logEvent(String event, Map<String, Object> data) {
        // The application context is used, not a caller's, so callers need no Context of their
        // own.
        EventAspect.statisticsEvent(AppFactory.instance().getApplicationContext(), event, data);
    }
}
