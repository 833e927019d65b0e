/*
 * Exposes the class-injection side of the bridge to JavaScript as the module NdDefaultClassModule.
 * Its constants carry the JSON descriptors of injectable classes under NdBatchedBridgeConfig, and
 * its two methods create and delete named instances by passing straight through to the shared
 * IBridge.
 */
package com.nd.android.react.wrapper.core.shell;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.nd.android.react.wrapper.core.ndbridge.IBridge;
import com.nd.sdp.imapp.fix.Hack;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONException;

public class NdReactClassBridgeModule extends ReactContextBaseJavaModule {
    private IBridge mBridge;
    public NdReactClassBridgeModule(ReactApplicationContext reactContext,IBridge bridge) {
        super(reactContext);
        this.mBridge = bridge;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getName() {
        return "NdDefaultClassModule";
    }

    @Override
    @Nullable
    public Map<String, Object> getConstants() {
        // bridge参数注入
        Map<String, Object> objectMap = new HashMap<String, Object>();
        try {
            // Reflects only the classes injected by the time React Native asks for constants; on
            // JSONException the map is returned without this key.
            objectMap.put("NdBatchedBridgeConfig", mBridge.getInjectedClassProperties());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objectMap;
    }
    @ReactMethod
    public void deleteInstance(String objName){
        mBridge.removeInjectObject(objName);
    }

    @ReactMethod
    public void newInstance(String instanceId, String className, String jsonparam){
        // The returned object is dropped, so creation failures show only through the bridge's
        // logging or the exception it throws.
        mBridge.newInstance(instanceId, className, jsonparam);
    }
}
