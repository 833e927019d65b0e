package com.nd.android.react.wrapper;

import com.nd.smartcan.frame.js.IJsModule;

/**
 * A JS module that decides which components may call which of its methods; the base allows all.
 */
public abstract class SimpleJsModule implements IJsModule {

    public boolean allowAccessMethod(String componentId, String methodName) {
        return true;
    }
}
