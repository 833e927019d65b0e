package com.nd.android.react.wrapper;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.nd.android.react.wrapper.core.ndbridge.ISystemProxy;
import com.nd.smartcan.frame.js.INativeContext;

import java.util.Map;

/**
 * The answer channel of one JavaScript call: with two callbacks, success calls the first and
 * fail the second; with one (a promise), it gets (true, json) or (false, json).
 */
public class NativeContext implements INativeContext {
    private final Activity mActivity;
    private final ISystemProxy mSystemProxy;
    private final Map<String, Object> mContextObjects;
    private final Callback[] mCallbacks;

    public NativeContext(Activity activity, ISystemProxy systemProxy, Map<String, Object> contextObjects, Callback... callbacks) {
        mActivity = activity;
        mSystemProxy = systemProxy;
        mContextObjects = contextObjects;
        mCallbacks = callbacks;
    }

    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public void success(String json) {
        answer(true, json);
    }

    @Override
    public void fail(String json) {
        answer(false, json);
    }

    private void answer(boolean success, String json) {
        if (mCallbacks.length == 1) {
            mCallbacks[0].invoke(success, json);
        } else if (mCallbacks.length > 1) {
            mCallbacks[success ? 0 : 1].invoke(json);
        }
    }
}
