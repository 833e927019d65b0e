package com.nd.hy.android.frame;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

/**
 * Stand-in for the vendor e-learning frame's settings: the environment it was given and the
 * properties of the elearning-configs component in the container's Service configuration.
 */
public final class ElearningConfigs {
    public static final String COMPONENT_ID = "com.nd.sdp.component.elearning-configs";
    private static ProtocolConstant.ENV_TYPE sEnvironment;

    private ElearningConfigs() {
    }

    public static void init(ProtocolConstant.ENV_TYPE environment) {
        sEnvironment = environment;
    }

    public static ProtocolConstant.ENV_TYPE getEnvironment() {
        return sEnvironment;
    }

    /**
     * A property of elearning-configs (e.g. etag_host), null when it has none.
     */
    public static String getProperty(String key) {
        return AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID).getProperty(key, null);
    }

    /**
     * The app key of the e-learning gateways: the property sync_app_key, empty when none is set.
     */
    public static String getSyncAppKey() {
        String key = getProperty("sync_app_key");
        return key == null ? "" : key;
    }
}
