/*
 * Keeps the registered components by id and routes cmp page requests and events to the component
 * that a page or event names. register attaches the context and id before storing, so a registered
 * component's getContext and getId already work. Page lookups go through componentOf, which logs
 * and yields null for an unknown component, so the page methods then return null or do nothing.
 * Every access to the map goes through a synchronized method.
 */
package com.nd.smartcan.appfactory.component;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cmp protocol: the components by id, the pages they serve and the events they receive.
 */
public class ComponentManager implements IResourceProtocol {
    private static final String TAG = "ComponentManager";

    /**
     * LinkedHashMap keeps the order of first registration; registering an id again replaces the
     * component but keeps its old position.
     */
    private final Map<String, ComponentBase> mComponents = new LinkedHashMap<>();

    /**
     * The id of a Components or Service entry: namespace + "." + name.
     */
    @SuppressWarnings("unchecked")
    public static String idOf(Map<String, Object> entry) {
        // For {"component": {"namespace": "com.nd.sdp", "name": "uc_component"}} this gives
        // "com.nd.sdp.uc_component".
        Map<String, Object> component = (Map<String, Object>) entry.get("component");
        return component.get("namespace") + "." + component.get("name");
    }

    public synchronized void register(String id, ComponentBase component, Context context) {
        // Attached before it is stored, so no lookup can return a component that lacks its context
        // and id.
        component.attach(context, id);
        mComponents.put(id, component);
    }

    public synchronized boolean haveRegister(String componentId) {
        return mComponents.containsKey(componentId);
    }

    public synchronized ComponentBase getComponent(String componentId) {
        // A null id never matches a component.
        return componentId == null ? null : mComponents.get(componentId);
    }

    public synchronized List<ComponentBase> getComponents() {
        // A copy in registration order, so callers can iterate over it while other components
        // register.
        return new ArrayList<>(mComponents.values());
    }

    /**
     * The component the page belongs to; null, and logged, when it is not in the program.
     */
    private ComponentBase componentOf(PageUri pageUri) {
        ComponentBase component = getComponent(pageUri.getPlugin());
        if (component == null) {
            Log.w(TAG, "no component for " + pageUri.getPageUrl());
        }
        return component;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        ComponentBase component = componentOf(pageUri);
        if (component == null) {
            return null;
        }
        PageWrapper page = component.getPage(context, pageUri);
        // When the component gives only a class name, the intent is built here: class "a.B" with
        // params {id=7} yields an intent for a.B with the string extra id="7". A page that already
        // has an intent keeps it.
        if (page != null && page.getIntent() == null && page.getClassName() != null) {
            Intent intent = new Intent().setClassName(context, page.getClassName());
            for (Map.Entry<String, String> param : page.getParam().entrySet()) {
                intent.putExtra(param.getKey(), param.getValue());
            }
            page.setIntent(intent);
        }
        return page;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        ComponentBase component = componentOf(pageUri);
        if (component != null) {
            component.goPage(context, pageUri);
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        ComponentBase component = componentOf(pageUri);
        if (component != null) {
            component.goPageForResult(pageUri, callBackListener);
        }
    }

    /**
     * Calls the method that the component registered for an event; null when the component is not
     * in the program.
     */
    public MapScriptable receiveEvent(Context context, String componentId, String methodName, MapScriptable data) {
        ComponentBase component = getComponent(componentId);
        if (component == null) {
            Log.w(TAG, "event receiver " + componentId + " is not in the program");
            return null;
        }
        return component.receiveEvent(context, methodName, data);
    }
}
