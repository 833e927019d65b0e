/*
 * Starts the container when the application starts: for each supported language it builds the list
 * of generated configuration classes and hands them, with the signing-key provider, to
 * ClassDelegate.onCreate. The later application callbacks go to ClassDelegate after Application's
 * own handling.
 */
package com.nd.smartcan.appfactory.demo;

import android.app.Application;
import android.content.res.Configuration;

import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.delegate.ClassDelegate;
import com.nd.smartcan.appfactory.delegate.IAppCertificate;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The app: it starts the container with the generated configuration of each language and the
 * certificate the app is signed with, and passes the application callbacks on.
 */
public class FactoryApplication extends Application {
    private static final String GENERATED = "com.nd.smartcan.appfactory.generate.";

    @Override
    public void onCreate() {
        super.onCreate();
        HashMap<String, List<ComponentEntry>> entries = new HashMap<>();
        // Both languages share Config, Service and Components; only the pages class differs, e.g.
        // "en" gets com.nd.smartcan.appfactory.generate.Pages_en.
        entries.put("en", entriesOf("Pages_en"));
        entries.put("zh-CN", entriesOf("Pages_zhCN"));
        ClassDelegate.onCreate(this, new IAppCertificate() {
            @Override
            public String getPublicKey() {
                // The key is read from the string resource each time it is asked for.
                return getString(R.string.appfactory_signing_public_key);
            }
        }, entries);
    }

    private static List<ComponentEntry> entriesOf(String pages) {
        return Arrays.asList(
                new ComponentEntry(ComponentEntry.CONFIG, GENERATED + "Config"),
                new ComponentEntry(ComponentEntry.SERVICE, GENERATED + "Service"),
                new ComponentEntry(ComponentEntry.PAGES, GENERATED + pages),
                new ComponentEntry(ComponentEntry.COMPONENTS, GENERATED + "Components"));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each callback lets Application handle it first, then passes it on to the container.
        ClassDelegate.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ClassDelegate.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ClassDelegate.onTrimMemory(level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ClassDelegate.onTerminate();
    }
}
