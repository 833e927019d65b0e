/*
 * Gives native code a ReactApplicationContext whose current activity is a Robolectric-built
 * Activity, resumed from the constructor. getJSModule returns a dynamic proxy that turns every
 * call on a JS module interface into a text line in jsCalls, so no JavaScript runs.
 */
package com.nd.android.react.wrapper.core.shell;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;

import org.robolectric.Robolectric;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A React context with a current activity and no JS engine: the calls that native code makes on
 * the page's JS modules are recorded as "Module.method [args]".
 */
public class TestReactContext extends ReactApplicationContext {
    /**
     * A copy-on-write list, so lines added on other threads can be read while a test polls it.
     * Entries appear in call order.
     */
    public final List<String> jsCalls = new CopyOnWriteArrayList<>();

    public TestReactContext(Context context) {
        super(context);
        // Passing the set-up activity to onResume makes it the current activity until onDestroy is
        // called.
        onResume(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Override
    public <T extends JavaScriptModule> T getJSModule(final Class<T> jsInterface) {
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // For example, "JsEventFeedback.onPromiseResult [8, true, 42]". A method
                        // called with no arguments prints "null" for them.
                        jsCalls.add(jsInterface.getSimpleName() + "." + method.getName() + " " + Arrays.toString(args));
                        return null;
                    }
                }));
    }
}
