package com.nd.hy.android.search.tag.config;

import android.text.TextUtils;

import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

/**
 * Chooses the tag service's base url: the component's host property, else the url stored
 * before, else the e-learning settings' etag_host (the configuration gives one host for every
 * environment).
 */
public final class EleSearchTagPropertyHelper {
    public static final String ETAG_HOST = "etag_host";

    private EleSearchTagPropertyHelper() {
    }

    public static String getBaseUrl(ProtocolConstant.ENV_TYPE environment, String storedUrl, String hostProperty) {
        if (!TextUtils.isEmpty(hostProperty)) {
            return hostProperty;
        }
        if (!TextUtils.isEmpty(storedUrl)) {
            return storedUrl;
        }
        return ElearningConfigs.getProperty(ETAG_HOST);
    }
}
