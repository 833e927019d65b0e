package com.nd.hy.android.frame;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

/**
 * Stand-in for the vendor's e-learning configuration SDK, which learns the app's e-learning
 * project from its gateway: this program has one project, id 1. Its other settings are the
 * properties of the elearning-configs component in the container's Service configuration, and the
 * environment it was started with.
 */
public final class ElearningConfigs {
    private static final String PROJECT_ID = "1";
    public static final String COMPONENT_ID = "com.nd.sdp.component.elearning-configs";
    private static ProtocolConstant.ENV_TYPE sEnvironment;

    private ElearningConfigs() {
    }

    public static String getProjectId() {
        return PROJECT_ID;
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
