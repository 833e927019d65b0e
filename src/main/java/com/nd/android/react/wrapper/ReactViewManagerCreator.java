package com.nd.android.react.wrapper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

/**
 * Makes the native views that a React Native page may use.
 */
public interface ReactViewManagerCreator {
    List<ViewManager> create(ReactApplicationContext context);
}
