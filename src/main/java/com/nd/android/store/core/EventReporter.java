/*
 * Sends custom statistics events through EventAspect, with or without a parameter map, and logs
 * each event id at info level; one shared instance is created on the first getInstance call and
 * returned after that.
 */
package com.nd.android.store.core;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

import utils.EventAspect;

public class EventReporter {
    private static EventReporter instance;
    public static final String TAG = EventReporter.class.getName();

    private EventReporter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter();
        }

        return instance;
    }

    public void reportEvent(Context context, String eventId) {
        EventAspect.statisticsEvent(context, eventId, null);
        Logger.i(TAG, "发送自定义事件id：" + eventId);

    }
    /**
     * The params map is passed on as given and is also concatenated into the log line through its
     * toString.
     */
    public void reportEventWithParams(Context context, String eventId, Map params) {
        EventAspect.statisticsEvent(context, eventId, params);
        Logger.i(TAG, "发送自定义事件id：" + eventId + "参数为：" + params);

    }
}
