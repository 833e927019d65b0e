/*
 * Exposes method calls on injected modules to JavaScript as NdDefaultModule. Its constants carry
 * the module descriptors from IBridge.getInjectedProperties under NdBatchedBridgeConfig, and both
 * call styles forward to the shared bridge together with the React context stored at construction.
 */
package com.nd.android.react.wrapper.core.shell;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.nd.android.react.wrapper.core.ndbridge.IBridge;
import com.nd.sdp.imapp.fix.Hack;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONException;

public class NdReactModule extends ReactContextBaseJavaModule {
    private IBridge mBridge;
    private ReactApplicationContext mReactContext;
    public NdReactModule(ReactApplicationContext reactContext,IBridge bridge) {
        super(reactContext);
        this.mReactContext = reactContext;
        this.mBridge = bridge;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getName() {
        return "NdDefaultModule";
    }

    @Override
    @Nullable
    public Map<String, Object> getConstants() {
        // bridge参数注入
        Map<String, Object> objectMap = new HashMap<String, Object>();
        try {
            objectMap.put("NdBatchedBridgeConfig", mBridge.getInjectedProperties());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objectMap;
    }

    @ReactMethod
    public void invokeMethod(String bridgeType, String method, String jsonparam, Callback success, Callback fail) {
        // success and fail are passed in that order as the bridge's callback array, which the
        // bridge hands on to NativeContext.
        mBridge.invokeMethod(mReactContext, bridgeType,method,jsonparam, success, fail);
    }

    @ReactMethod
    public void invokeWithPromise(int promiseId, String bridgeType, String method, String jsonparam) {
        // In the promise style JavaScript supplies promiseId, which the bridge ties to an
        // NdCallback in place of separate callbacks.
        mBridge.invokeWithPromise(mReactContext, promiseId, bridgeType, method, jsonparam);
    }
}
