/*
 * Holds a page uri and an event name. The doAPICall methods trigger the event through AppFactory,
 * using the application context or a given activity. Callers that open a page read the uri through
 * getCmpUri.
 */
package com.nd.hy.android.elearning.mystudy.util.policy.base;

import android.app.Activity;
import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * How the home reaches another module: its page, or, when it has none, its event.
 */
public class MethodProtocol {
    private final String mCmpUri;
    private final String mEvent;

    public MethodProtocol(String cmpUri, String event) {
        mCmpUri = cmpUri;
        mEvent = event;
    }

    public String getCmpUri() {
        return mCmpUri;
    }

    public void doAPICall() {
        // This uses the application context, for callers that have no activity at hand.
        trigger(AppFactory.instance().getApplicationContext());
    }

    public void doAPICallWithActivity(Activity activity) {
        trigger(activity);
    }

    private void trigger(Context context) {
        // Each trigger sends mEvent with a new, empty MapScriptable.
        AppFactory.instance().triggerEvent(context, mEvent, new MapScriptable());
    }
}
