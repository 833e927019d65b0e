package com.nd.android.react.wrapper.core.shell;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;

/**
 * The answer to a JavaScript promise: (success, json) goes to the page's JsEventFeedback module
 * with the promise's id.
 */
public class NdCallback implements Callback {
    private final ReactApplicationContext mReactContext;
    private final int mPromiseId;

    public NdCallback(ReactApplicationContext reactContext, int promiseId) {
        mReactContext = reactContext;
        mPromiseId = promiseId;
    }

    @Override
    public void invoke(Object... args) {
        mReactContext.getJSModule(NdReactEventModule.JsEventFeedback.class)
                .onPromiseResult(mPromiseId, (Boolean) args[0], (String) args[1]);
    }
}
