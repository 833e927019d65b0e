package com.nd.smartcan.frame.event;

import android.content.Context;

/**
 * Replacement of the vendor framework's component context: who makes a JS call.
 */
public interface IComponentContext {

    enum ComponentType {
        Native, React
    }

    String getComponentId();

    ComponentType getComponentType();

    @Deprecated
    Context getContext();
}
