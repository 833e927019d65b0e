package com.nd.hy.android.frame.utils;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Stand-in for the vendor's e-learning property helper: the host that the component's
 * configuration gives under "<channel>_<key>", or null.
 */
public final class EleConfigPropertyUtils {

    private EleConfigPropertyUtils() {
    }

    public static String getServerHost(String componentId, String channel, String key) {
        return AppFactory.instance().getConfigManager().getServiceBean(componentId).getProperty(channel + "_" + key, null);
    }
}
