package com.nd.smartcan.appfactory.vm;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * A page a component serves: the activity class that shows it, the url it was asked for, an
 * optional Intent and parameters for the page.
 */
public class PageWrapper {
    private final String mClassName;
    private final PageUri mPageUri;
    private final Map<String, String> mParam = new HashMap<>();
    private Intent mIntent;

    public PageWrapper(String className) {
        this(className, null);
    }

    public PageWrapper(String className, PageUri pageUri) {
        mClassName = className;
        mPageUri = pageUri;
    }

    public String getClassName() {
        return mClassName;
    }

    public PageUri getPageUri() {
        return mPageUri;
    }

    public Intent getIntent() {
        return mIntent;
    }

    public void setIntent(Intent intent) {
        mIntent = intent;
    }

    public void setParam(String key, String value) {
        mParam.put(key, value);
    }

    public Map<String, String> getParam() {
        return mParam;
    }
}
