/*
 * Registers the bridge's React Native pieces: four native modules, one JavaScript module interface
 * and any view managers that the creators supply. createNativeModules hands the same IBridge to
 * the call, event and class modules, so they share its registries, while the page parameters go
 * only to the PageUri module. The parameter map is kept by reference and is also returned by
 * getParam.
 */
package com.nd.android.react.wrapper.core.shell;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.nd.android.react.wrapper.ReactViewManagerCreator;
import com.nd.android.react.wrapper.core.ndbridge.IBridge;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 核心注册模块
 *
 */
public class NdReactPackage implements ReactPackage {

    private IBridge mBridge;
    private List<ReactViewManagerCreator> mReactViewManagerCreators;

    private Map<String, String> mParam;

    public NdReactPackage(IBridge bridge , Map<String, String> param){
        mBridge = bridge;
        mParam = param;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public NdReactPackage(IBridge bridge, Map<String, String> param, List<ReactViewManagerCreator> reactViewManagerCreators){
        this(bridge, param);
        // Only this constructor sets the creators; after the two-argument constructor,
        // createViewManagers returns an empty list.
        mReactViewManagerCreators = reactViewManagerCreators;
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        List<Class<? extends JavaScriptModule>> modules = new ArrayList<>();
        // Registers NdReactEventModule.JsEventFeedback so native code can obtain it as a
        // JavaScript module.
        modules.add(NdReactEventModule.JsEventFeedback.class);
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext context){
        List<ViewManager> managers;
        // Without creators an immutable empty list is returned; otherwise each creator's managers
        // are appended in list order, and a null result from a creator is skipped.
        if(mReactViewManagerCreators != null){
            managers = new ArrayList<>();
            for(ReactViewManagerCreator creator : mReactViewManagerCreators){
                List<ViewManager> createMagagers = creator.create(context);
                if(createMagagers != null){
                    managers.addAll(createMagagers);
                }
            }
        }else{
            managers = Collections.emptyList();
        }

        return managers;
    }

    public Map<String, String> getParam() {
        return mParam;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new NdReactModule(reactContext, mBridge));
        modules.add(new NdReactEventModule(reactContext, mBridge));
        modules.add(new NdReactClassBridgeModule(reactContext, mBridge));
        modules.add(new NdReactPageUriModule(reactContext, mParam));
        return modules;
    }
}
