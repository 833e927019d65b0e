/*
 * Declares the native side of a React Native page's bridge: registering JS modules, classes and
 * context objects, describing them as JSON, calling module methods, creating instances, logging,
 * and adding or removing event listeners.
 */
package com.nd.android.react.wrapper.core.ndbridge;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsNewInstance;

import org.json.JSONException;

/**
 * The bridge between a React Native page's JavaScript and the native JS modules.
 */
public interface IBridge {
    /**
     * Both describing methods return JSON text, hence the JSONException.
     */
    String getInjectedClassProperties() throws JSONException;

    String getInjectedProperties() throws JSONException;

    void injectClassToJs(String jsClassNames, Class<? extends IJsNewInstance> injectClass) throws JSONException;

    void injectContextObject(String key, Object injectObj);

    void injectToJs(String jsBridgeName, IJsModule jsBridge);

    /**
     * The callbacks are the answer channel: NativeContext sends (success, json) to a single
     * callback, and with two it calls the first on success and the second on failure.
     */
    void invokeMethod(ReactApplicationContext reactContext, String moduleName, String methodName, String paramJson, Callback... callbacks);

    void invokeWithPromise(ReactApplicationContext reactContext, int promiseId, String moduleName, String methodName, String paramJson);

    Object newInstance(String objName, String className, String paramJson);

    void printLog(String logText);

    void registerListener(String eventName, String callbackId);

    void removeInjectObject(String objName);

    void triggerEvent(String eventName, String eventArgsJson);

    void unRegisterListener(String eventName, String callbackId);
}
