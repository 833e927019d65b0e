/*
 * Keeps JS modules by name and runs their annotated methods. invoke finds a public JsMethod method
 * taking (INativeContext, JSONObject) and parses the parameter JSON. A sync method then runs at
 * once and its result comes back as text; an async one goes to a shared worker pool and invoke
 * returns null. A missing method, bad parameter JSON or an exception thrown inside the method is
 * reported through the context's fail. getInjectedProperties describes the same modules' annotated
 * methods to the JavaScript side.
 */
package com.nd.android.react.wrapper.core.ndbridge;

import com.nd.android.react.wrapper.NativeContext;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Calls the JsMethod methods, (INativeContext, JSONObject), of the injected JS modules: a sync
 * method on the caller's thread, its String result returned; an async one on a worker thread, its
 * answer given through the context.
 */
class JsInterfaceWrapper {
    /**
     * One cached pool serves all wrappers: it makes threads as needed and reuses idle ones, so
     * async calls do not queue behind each other.
     */
    private static final ExecutorService sWorker = Executors.newCachedThreadPool();
    private final Map<String, IJsModule> mModules = new ConcurrentHashMap<>();

    void inject(String name, IJsModule module) {
        // Injecting under a name already in use replaces the earlier module.
        mModules.put(name, module);
    }

    void removeInjectObject(String name) {
        mModules.remove(name);
    }

    /**
     * {module: {method: {"type": "sync"|"async"}}} of the injected modules.
     */
    String getInjectedProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        for (Map.Entry<String, IJsModule> module : mModules.entrySet()) {
            JSONObject methods = new JSONObject();
            for (Method method : module.getValue().getClass().getMethods()) {
                JsMethod jsMethod = method.getAnnotation(JsMethod.class);
                if (jsMethod != null) {
                    // A module "auth" with a sync JsMethod login gives
                    // {"auth":{"login":{"type":"sync"}}}; overloads of one name share a key, and
                    // the last one listed wins.
                    methods.put(method.getName(), new JSONObject().put("type", jsMethod.sync() ? "sync" : "async"));
                }
            }
            properties.put(module.getKey(), methods);
        }
        return properties.toString();
    }

    /**
     * The sync method's result; null for an async method, and for a module or method that is not
     * there, after failing the context.
     */
    String invoke(final NativeContext context, String moduleName, String methodName, String paramJson) {
        IJsModule module = mModules.get(moduleName);
        final Method method = module == null ? null : find(module, methodName);
        if (method == null) {
            context.fail("{\"message\":\"no method " + methodName + " in " + moduleName + "\"}");
            return null;
        }
        final JSONObject param;
        try {
            // A null or empty parameter string becomes an empty object, so the method always gets
            // a JSONObject.
            param = paramJson == null || paramJson.isEmpty() ? new JSONObject() : new JSONObject(paramJson);
        } catch (JSONException e) {
            context.fail("{\"message\":\"the parameter is not a JSON object\"}");
            return null;
        }
        if (method.getAnnotation(JsMethod.class).sync()) {
            Object result = call(module, method, context, param);
            // A null result stays null; anything else becomes text, e.g. an Integer 3 gives "3".
            return result == null ? null : String.valueOf(result);
        }
        final IJsModule target = module;
        // The async call answers only through the context, from a worker thread, so its callbacks
        // run off the caller's thread.
        sWorker.execute(new Runnable() {
            @Override
            public void run() {
                call(target, method, context, param);
            }
        });
        return null;
    }

    private static Method find(IJsModule module, String methodName) {
        for (Method method : module.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // The first public method that matches is used, inherited ones included; it needs this
            // exact name, the annotation, and exactly these two parameter types.
            if (method.getName().equals(methodName) && method.getAnnotation(JsMethod.class) != null
                    && types.length == 2 && types[0] == INativeContext.class && types[1] == JSONObject.class) {
                return method;
            }
        }
        return null;
    }

    private static Object call(IJsModule module, Method method, NativeContext context, JSONObject param) {
        try {
            return method.invoke(module, context, param);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Unwrapping gives the method's own exception, and quote escapes its text into a JSON
            // string, e.g. {"message":"java.lang.IllegalStateException: closed"}.
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            context.fail("{\"message\":" + JSONObject.quote(String.valueOf(cause)) + "}");
            return null;
        }
    }
}
