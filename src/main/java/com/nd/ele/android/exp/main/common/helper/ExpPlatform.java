/*
 * Contract for the object that does the exam player component's work. It covers the container
 * lifecycle (init, after-init, destroy), page lookup and navigation by PageUri, and named events
 * with their scriptable parameters.
 */
package com.nd.ele.android.exp.main.common.helper;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * What the exam player's component does for the container.
 */
public interface ExpPlatform {

    void receiveEvent(Context context, String eventName, MapScriptable params);

    void goPage(Context context, PageUri pageUri);

    PageWrapper getPage(Context context, PageUri pageUri);

    void afterInit(ComponentBase component);

    void onInit(ComponentBase componentBase);

    void onDestroy();
}
