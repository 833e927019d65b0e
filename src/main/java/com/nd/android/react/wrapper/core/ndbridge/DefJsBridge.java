/*
 * Routes calls from React Native JavaScript to native modules that are registered by name, and
 * keeps the descriptors JavaScript needs in order to call them. injectToJs and injectClassToJs
 * register modules and instantiable classes under normalized names, and getInjectedProperties and
 * getInjectedClassProperties read those descriptors back. invokeMethod and invokeWithPromise look
 * up the current Activity and wrap it, the shared context objects and the callbacks in a
 * NativeContext. They then check access for SimpleJsModule instances and hand the call to
 * JsInterfaceWrapper. newInstance creates an object of a registered class and registers it as a
 * module under its own name, and removeInjectObject undoes that registration.
 */
package com.nd.android.react.wrapper.core.ndbridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.nd.android.react.wrapper.NativeContext;
import com.nd.android.react.wrapper.ReactWrapperRuntimeException;
import com.nd.android.react.wrapper.SimpleJsModule;
import com.nd.android.react.wrapper.core.shell.NdCallback;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.event.IComponentContext;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsNewInstance;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 默认的JsBridge实现
 *
 */
public final class DefJsBridge implements IBridge {
    private static final String TAG = "DefJsBridge";
    private static final String PRESENTER_MANAGER_PREFIX = "_pm";
    protected static final String JSONOBJECT_ACCESSDENY = "{\"access_deny\":1}";
    /**
     * Component ID passed to SimpleJsModule.allowAccessMethod in both invoke paths and reported by
     * ComponentContext.getComponentId.
     */
    private String mComponentId;            // 组件ID

    /**
     *     注入的map IJsModule-JS类名映射列表
     */
    private Map<String,IJsModule> mJsBridgeMap;

    /**
     * JS中访问内置方法的接口
     */
    private JsInterfaceWrapper mJsInterfaceWrapper;

    /**
     * Keys are the underscore-normalized JS class names from injectClassToJs; newInstance looks
     * className up here exactly as given.
     */
    Map<String,Class<? extends IJsNewInstance>> mClassMap; // 注入类的映射表
    /**
     * Maps each normalized JS class name to an object describing its JsMethod methods, e.g.
     * {"a_b":{"open":{"type":"async"}}}; all names given in one injectClassToJs call share the
     * same method object.
     */
    JSONObject injectedClassProperties; // 注入到JS的类属性
    /*
     * 上下文对象, 比如可能有Activity
     */
    private Map<String,Object> mContextObjects;

    /**
     * Handed unchanged to every NativeContext built by the two invoke methods.
     */
    private ISystemProxy mSystemProxy;
    private IComponentContext mComponentContext;

    protected static final String JSONOBJECT_ACCESSALLOW = "{\"access_deny\":0}";
    protected static final String JSONOBJECT_NULL = "{}";
    /**
     * Sent through the fail callback when no activity is current.
     */
    protected static final String JSONOBJECT_NO_ACTIVITY = "{\"message\":\"no current activity\"}";

    /**
     * 构造方法
     */
    public DefJsBridge(ISystemProxy interfaceCaller, Map<String, Object> contextObjects) {
        injectedClassProperties = new JSONObject();
        mClassMap = new HashMap<>();
        mJsBridgeMap = new HashMap<>();
        // A null map is replaced by an empty one; otherwise the caller's map is kept by reference,
        // so injectContextObject writes into it and every later NativeContext sees those entries.
        if (contextObjects == null)
            contextObjects = new HashMap<>();
        this.mContextObjects = contextObjects;

        mSystemProxy = interfaceCaller;

        mJsInterfaceWrapper = new JsInterfaceWrapper();
        mComponentContext = new ComponentContext();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * JS组件获取ComponentContext接口实现
     */
    private class ComponentContext implements IComponentContext {

        private ComponentContext() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getComponentId() {
            return mComponentId;
        }

        @Override
        public com.nd.smartcan.frame.event.IComponentContext.ComponentType getComponentType() {
            return ComponentType.React;
        }

        @Deprecated
        @Override
        public Context getContext() {
            return null;
        }
    }

    /**
     * @brief 获取activity
     */
    private Activity getActivityFromReactContext(ReactContext reactContext){
        // getCurrentActivity is fetched by reflection and made accessible so that it can be called
        // from outside ReactContext. Any reflection failure returns null, and the callers
        // then answer the call as failed.
        try {
            Method method = ReactContext.class.getDeclaredMethod("getCurrentActivity");
            method.setAccessible(true);
            return (Activity)method.invoke(reactContext);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public IComponentContext getComponentContext() {
        return mComponentContext;
    }

    @Override
    public String getInjectedClassProperties() throws JSONException {
        return injectedClassProperties.toString();
    }

    @Override
    public String getInjectedProperties() throws JSONException {
        return mJsInterfaceWrapper.getInjectedProperties();
    }

    @Override
    public void injectClassToJs(String jsClassNames, Class<? extends IJsNewInstance> injectClass) throws JSONException {
        // Spaces are removed before the comma split, so "a.b, c" yields "a.b" and "c", which are
        // stored as "a_b" and "c".
        jsClassNames = jsClassNames.replace(" ","");
        String[] splitClassName = jsClassNames.split(",");
        JSONObject classJson = new JSONObject();
        // getMethods includes inherited public methods; only those with JsMethod are described,
        // keyed by method name, so overloads that share a name leave a single entry, the last one
        // put.
        for (Method method : injectClass.getMethods()) {
            Annotation annotation = method.getAnnotation(JsMethod.class);
            if(annotation != null){
                JSONObject methodJSON = new JSONObject();
                methodJSON.put("type", ((JsMethod)annotation).sync()?"sync":"async");
                classJson.put(method.getName(), methodJSON);
            }
        }
        for(String jsClassName:splitClassName){
            jsClassName = jsClassName.replace(".","_");
            // Empty pieces, e.g. the first one from ",a", are skipped; a name that is already
            // registered has its class and descriptor replaced.
            if(!TextUtils.isEmpty(jsClassName)){
                injectedClassProperties.put(jsClassName, classJson);
                mClassMap.put(jsClassName, injectClass);
            }
        }
    }

    @Override
    public void injectContextObject(String key, Object injectObj){
        mContextObjects.put(key, injectObj);
    }

    @Override
    public void injectToJs(String jsBridgeName, IJsModule jsBridge) {
        // Uses the same name normalization as injectClassToJs; each module is kept both here, for
        // the access check, and in the wrapper, which performs the call and supplies the injected
        // properties.
        jsBridgeName = jsBridgeName.replace(" ","");
        String[] splitBridgeName = jsBridgeName.split(",");
        for (String bridgeName : splitBridgeName) {
            bridgeName = bridgeName.replace(".", "_");
            if(!TextUtils.isEmpty(bridgeName)){
                mJsBridgeMap.put(bridgeName, jsBridge);
                mJsInterfaceWrapper.inject(bridgeName, jsBridge);
            }
        }
    }

    @Override
    public void invokeMethod(ReactApplicationContext reactContext, String moduleName, String methodName, String paramJson, Callback... callbacks) {
        Activity activity = getActivityFromReactContext(reactContext);
        // The context is built before the Activity check because the failure answer is sent
        // through its callbacks.
        NativeContext ctx = new NativeContext(activity, mSystemProxy, mContextObjects,callbacks);
        // A null activity from the reflection lookup stops the call here, answered as failed.
        if (activity == null) {
            ctx.fail(JSONOBJECT_NO_ACTIVITY);
            return;
        }
        // An unknown module name gives null, which is not a SimpleJsModule, so the call still goes
        // on to the wrapper.
        IJsModule module = mJsBridgeMap.get(moduleName);

        // access control
        if(module instanceof SimpleJsModule && !((SimpleJsModule)module).allowAccessMethod(mComponentId, methodName)){
            // A denied method is answered through fail with {"access_deny":1} and never reaches
            // the wrapper.
            ctx.fail(JSONOBJECT_ACCESSDENY);
            return;
        }

        // A non-null return is the synchronous result and is sent through success; on null nothing
        // is sent here, so any answer has to come through ctx.
        String result = mJsInterfaceWrapper.invoke(ctx, moduleName, methodName, paramJson);
        if(result != null){
            ctx.success(result);
        }
    }

    @Override
    public void invokeWithPromise(ReactApplicationContext reactContext,int promiseId, String moduleName, String methodName, String paramJson) {
        // Follows the same steps as invokeMethod, but the only callback is an NdCallback bound to
        // promiseId, so both outcomes are reported against that promise ID.
        NdCallback ndCallback = new NdCallback(reactContext, promiseId);
        Activity activity = getActivityFromReactContext(reactContext);
        NativeContext ctx = new NativeContext(activity, mSystemProxy, mContextObjects, ndCallback);
        if (activity == null) {
            ctx.fail(JSONOBJECT_NO_ACTIVITY);
            return;
        }
        IJsModule module = mJsBridgeMap.get(moduleName);

        // access control
        if(module instanceof SimpleJsModule && !((SimpleJsModule)module).allowAccessMethod(mComponentId, methodName)){
            ctx.fail(JSONOBJECT_ACCESSDENY);
            return;
        }

        String result = mJsInterfaceWrapper.invoke(ctx, moduleName, methodName, paramJson);
        if(result != null){
            ctx.success(result);
        }
    }

    @Override
    public Object newInstance(String objName, String className, String paramJson) {
        IJsNewInstance injectObj = null;
        // className is used as given, so it must already be in the underscore form that
        // injectClassToJs stored, e.g. "a_b" for "a.b"; an unknown name is logged and null is
        // returned.
        Class injectClass = mClassMap.get(className);
        if(injectClass == null){
            Log.e(TAG,"Can not instance" + className + "class, It's not inject yet!");
        }else{
            try {
                // Requires an accessible no-arg constructor; an empty or null paramJson skips
                // setConstructParam.
                injectObj = (IJsNewInstance)injectClass.newInstance();
                if(!TextUtils.isEmpty(paramJson)){
                    injectObj.setConstructParam(new JSONObject(paramJson));
                }
            } catch (JSONException e) {
                // After any of these exceptions injectObj is null, so the IJsModule check
                // below throws.
                injectObj = null;
                Log.e(TAG,"The param for "+className+"'s newInstance() is invalid; It must be a JSONObject, but actually not :" + paramJson);
            }catch (InstantiationException e) {
                Log.e(TAG,className + " newInstance failure, check the class is OK :" + injectClass.getName());
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                Log.e(TAG,className + " newInstance failure, check the access privilege");
                e.printStackTrace();
            }

            // Registration in injectClassToJs only requires IJsNewInstance, so the IJsModule
            // requirement is checked here, at creation time.
            if(!(injectObj instanceof IJsModule)){
                throw new ReactWrapperRuntimeException("inject class must implement IJsModule");
            }

            Log.d(TAG,"inject instance:" + objName);
            // objName goes through injectToJs, so it is normalized and may list several
            // comma-separated names for the same object.
            injectToJs(objName, (IJsModule)injectObj);
        }
        return injectObj;
    }

    @Override
    public void printLog(String logText) {
        Log.i(TAG,"webview print log: "+logText);
    }

    @Override
    public void registerListener(String eventName, String callbackId) {
    }

    @Override
    public void removeInjectObject(String objName) {
        // Only dots are replaced here, with no space removal or comma split, so one call removes
        // one name, e.g. "a.b" removes "a_b".
        objName = objName.replace(".", "_");
        mJsBridgeMap.remove(objName);
        mJsInterfaceWrapper.removeInjectObject(objName);
    }

    @Override
    public void triggerEvent(String eventName, String eventArgsJson) {
    }

    @Override
    public void unRegisterListener(String eventName, String callbackId) {
    }
}
