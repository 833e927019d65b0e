package com.nd.android.react.wrapper.core.shell;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.nd.android.react.wrapper.core.ndbridge.IBridge;

/**
 * Native events for a React Native page: it registers and removes its listeners, and triggers
 * events, through the bridge; answers come back through JsEventFeedback.
 */
public class NdReactEventModule extends ReactContextBaseJavaModule {
    private final IBridge mBridge;

    /**
     * The page's side: the answers of promises.
     */
    public interface JsEventFeedback extends JavaScriptModule {
        void onPromiseResult(int promiseId, boolean success, String json);
    }

    public NdReactEventModule(ReactApplicationContext reactContext, IBridge bridge) {
        super(reactContext);
        mBridge = bridge;
    }

    @Override
    public String getName() {
        return "NdReactEventModule";
    }

    @ReactMethod
    public void registerListener(String eventName, String callbackId) {
        mBridge.registerListener(eventName, callbackId);
    }

    @ReactMethod
    public void unRegisterListener(String eventName, String callbackId) {
        mBridge.unRegisterListener(eventName, callbackId);
    }

    @ReactMethod
    public void triggerEvent(String eventName, String eventArgsJson) {
        mBridge.triggerEvent(eventName, eventArgsJson);
    }
}
