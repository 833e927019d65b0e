package com.nd.social.crush.sdk;

import com.nd.social.crush.sdk.config.CrushSdkConfig;

/**
 * Sets the crush SDK up from its host's settings.
 */
public class CrushSdkManager {
    private static final CrushSdkManager sInstance = new CrushSdkManager();

    public static CrushSdkManager getInstance() {
        return sInstance;
    }

    /**
     * The requests go to the config's host, at the SDK's API version.
     */
    public void init(ICrushSdkConfig config) {
        CrushSdkConfig.BASE_URL = config.getCrushApiHost() + "/" + CrushSdkConfig.API_VERSION + "/";
    }
}
