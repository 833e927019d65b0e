/*
 * Holds the tag library's settings in one static slot. Builder records the base url and, when
 * build runs, copies the environment from ElearningConfigs; setInstance then publishes the result.
 * getInstance returns null until setInstance has been called, which EleSearchTagAppHelper uses to
 * decide whether the component still has to be started.
 */
package com.nd.hy.android.search.tag.config;

import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

/**
 * The search-tag library's settings: the base url of the tag service and the environment that
 * the e-learning settings were started with.
 */
public class EleSearchTagPlatform {
    private static EleSearchTagPlatform sInstance;

    private String mBaseUrl;
    private ProtocolConstant.ENV_TYPE mEnvironment;

    public static EleSearchTagPlatform getInstance() {
        return sInstance;
    }

    public static void setInstance(EleSearchTagPlatform platform) {
        sInstance = platform;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public ProtocolConstant.ENV_TYPE getEnvironment() {
        return mEnvironment;
    }

    public static class Builder {
        private String mBaseUrl;

        public Builder setBaseUrl(String baseUrl) {
            mBaseUrl = baseUrl;
            return this;
        }

        public EleSearchTagPlatform build() {
            EleSearchTagPlatform platform = new EleSearchTagPlatform();
            platform.mBaseUrl = mBaseUrl;
            // The environment is read when build runs, not when the builder is created.
            platform.mEnvironment = ElearningConfigs.getEnvironment();
            return platform;
        }
    }
}
