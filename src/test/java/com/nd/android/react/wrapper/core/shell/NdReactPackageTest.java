/*
 * Builds a DefJsBridge from every JS module the runtime lists plus one class that JavaScript can
 * create, wraps it in an NdReactPackage, and checks the native modules the package creates. The
 * modules run against a TestReactContext, which records each call native code makes on a JS module
 * in its jsCalls list instead of running JavaScript. Calls are made through invokeWithPromise, and
 * their answers are read back from jsCalls by index, so each assertion on jsCalls.get(n) depends
 * on every earlier call having added exactly one entry. Counter instances are created and deleted
 * through the class module and then called by instance id through the default module.
 */
package com.nd.android.react.wrapper.core.shell;

import com.facebook.react.bridge.NativeModule;
import com.nd.android.react.wrapper.core.ndbridge.DefJsBridge;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsNewInstance;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Also the example of the React Native bridge: NdReactPackage with a DefJsBridge over the
 * runtime's JS modules, its modules' methods called without the JS engine.
 */
@RunWith(RobolectricTestRunner.class)
public class NdReactPackageTest {

    /**
     * A class that JavaScript creates instances of.
     */
    public static class Counter implements IJsModule, IJsNewInstance {
        /**
         * Set by setConstructParam and pre-incremented by next, so a start of 41 makes the first
         * next return "42".
         */
        private int mCount;

        @Override
        public String getEntryName() {
            return "counter";
        }

        @Override
        public void setConstructParam(JSONObject param) {
            // optInt gives 0 when "start" is absent, so an instance built with "{}" starts from 0.
            mCount = param.optInt("start");
        }

        /**
         * The bridge config lists this method with type "sync", as the assertion below checks.
         */
        @JsMethod
        public String next(INativeContext context, JSONObject param) {
            return String.valueOf(++mCount);
        }
    }

    @Test
    public void thePackageBridgesTheRuntimesJsModulesToJavaScript() throws Exception {
        DefJsBridge bridge = new DefJsBridge(null, null);
        // Each module the runtime lists is injected under its own entry name; these become the
        // entries of NdDefaultModule's config, such as sdp_restDao.
        for (IJsModule module : AppFactory.instance().getJsModules()) {
            bridge.injectToJs(module.getEntryName(), module);
        }
        // The dot in "demo.Counter" shows up as "demo_Counter", both in the class module's config
        // and in the class name that newInstance takes below.
        bridge.injectClassToJs("demo.Counter", Counter.class);
        Map<String, String> param = new HashMap<>();
        // This componentId is checked again below as PageUri's "_maf_component_id" constant.
        param.put("componentId", "com.nd.sdp.appfactory.jssdk");
        param.put("pageName", "main");
        NdReactPackage reactPackage = new NdReactPackage(bridge, param);
        final TestReactContext context = new TestReactContext(Device.app());

        Map<String, com.facebook.react.bridge.BaseJavaModule> modules = new HashMap<>();
        List<String> names = new ArrayList<>();
        // The names list keeps the order in which the package returns its modules, and the next
        // assertion checks that order.
        for (NativeModule module : reactPackage.createNativeModules(context)) {
            modules.put(module.getName(), (com.facebook.react.bridge.BaseJavaModule) module);
            names.add(module.getName());
        }
        assertEquals("[NdDefaultModule, NdReactEventModule, NdDefaultClassModule, PageUri]", names.toString());
        assertEquals("[interface " + NdReactEventModule.JsEventFeedback.class.getName() + "]", reactPackage.createJSModules().toString());
        assertEquals("com.nd.sdp.appfactory.jssdk", modules.get("PageUri").getConstants().get("_maf_component_id"));
        // NdBatchedBridgeConfig is a JSON string keyed by module and then by method, and each
        // method records its call type.
        JSONObject injected = new JSONObject((String) modules.get("NdDefaultModule").getConstants().get("NdBatchedBridgeConfig"));
        assertEquals("async", injected.getJSONObject("sdp_restDao").getJSONObject("get").getString("type"));
        assertEquals("sync", new JSONObject((String) modules.get("NdDefaultClassModule").getConstants().get("NdBatchedBridgeConfig"))
                .getJSONObject("demo_Counter").getJSONObject("next").getString("type"));

        NdReactModule defaultModule = (NdReactModule) modules.get("NdDefaultModule");
        // The first argument, 7, is a callback id that comes back as the first argument of
        // onPromiseResult. This call answers asynchronously, so waitFor polls until the context
        // has recorded the answer.
        defaultModule.invokeWithPromise(7, "sdp_restDao", "get", "{\"uri\":\"https://uc-api.host.example/v0.93/users/404\"}");
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !context.jsCalls.isEmpty();
            }
        });
        // The false flag marks a failed call, and the body carries the 404 code from the server's
        // reply.
        assertTrue(context.jsCalls.get(0), context.jsCalls.get(0).startsWith("JsEventFeedback.onPromiseResult [7, false, {\"code\":404,"));

        NdReactClassBridgeModule classModule = (NdReactClassBridgeModule) modules.get("NdDefaultClassModule");
        classModule.newInstance("counter1", "demo_Counter", "{\"start\":41}");
        // Counter was constructed with start 41, so next pre-increments it to 42. No wait is
        // needed before reading jsCalls.get(1).
        defaultModule.invokeWithPromise(8, "counter1", "next", "{}");
        assertEquals("JsEventFeedback.onPromiseResult [8, true, 42]", context.jsCalls.get(1));
        classModule.deleteInstance("counter1");
        // After deleteInstance the id "counter1" no longer names an instance, so the call is
        // answered with false.
        defaultModule.invokeWithPromise(9, "counter1", "next", "{}");
        assertTrue(context.jsCalls.get(2), context.jsCalls.get(2).startsWith("JsEventFeedback.onPromiseResult [9, false,"));

        // Once the page's activity is gone, a call is answered as failed.
        context.onDestroy();
        classModule.newInstance("counter2", "demo_Counter", "{}");
        defaultModule.invokeWithPromise(10, "counter2", "next", "{}");
        assertEquals("JsEventFeedback.onPromiseResult [10, false, {\"message\":\"no current activity\"}]", context.jsCalls.get(3));
    }
}
