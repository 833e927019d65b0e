/*
 * Holds the base URLs of five HTTP services and keeps one process-wide copy of them. Callers fill
 * a Builder, call build, and pass the result to setInstance; readers then fetch it with
 * getInstance. The config itself has only getters, so its fields are set only by the Builder's
 * private apply step.
 */
package com.nd.ele.android.exp.data.config;

import com.nd.hy.android.commons.util.Ln;
import com.nd.sdp.imapp.fix.Hack;

public class ExpDataConfig {

    /**
     * Stays null until setInstance receives a non-null config, so getInstance returns null before
     * then.
     */
    private static ExpDataConfig sInstance;

    public ExpDataConfig() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static ExpDataConfig getInstance() {
        return sInstance;
    }

    /**
     * A null argument keeps the current instance and only logs an error; a non-null one replaces
     * it, so a later call overrides an earlier one.
     */
    public static void setInstance(ExpDataConfig instance) {
        if (instance != null) {
            sInstance = instance;
        } else {
            Ln.e("ExamPlatform instance is null. it must not null");
        }
    }

    /**
     * Each URL stays null unless the matching Builder setter was called before build.
     */
    private String mPkUrl;
    private String mPkGatewayUrl;
    private String mResourceUrl;
    private String mAnswerUrl;
    private String mMarkUrl;

    public String getAnswerUrl() {
        return mAnswerUrl;
    }

    public String getMarkUrl() {
        return mMarkUrl;
    }

    public String getPkGatewayUrl() {
        return mPkGatewayUrl;
    }

    public String getPkUrl() {
        return mPkUrl;
    }

    public String getResourceUrl() {
        return mResourceUrl;
    }

    @Override
    public String toString() {
        return "ExpDataConfig{" +
                "mPkUrl='" + mPkUrl + '\'' +
                ", mPkGatewayUrl='" + mPkGatewayUrl + '\'' +
                ", mResourceUrl='" + mResourceUrl + '\'' +
                ", mAnswerUrl='" + mAnswerUrl + '\'' +
                ", mMarkUrl='" + mMarkUrl + '\'' +
                '}';
    }

    public static class Builder {
        private String mPkUrl;
        private String mPkGatewayUrl;
        private String mResourceUrl;
        private String mAnswerUrl;
        private String mMarkUrl;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder setAnswerUrl(String answerUrl) {
            mAnswerUrl = answerUrl;
            return this;
        }

        public Builder setMarkUrl(String markUrl) {
            mMarkUrl = markUrl;
            return this;
        }

        public Builder setPkGatewayUrl(String pkGatewayUrl) {
            mPkGatewayUrl = pkGatewayUrl;
            return this;
        }

        public Builder setPkUrl(String pkUrl) {
            mPkUrl = pkUrl;
            return this;
        }

        public Builder setResourceUrl(String resourceUrl) {
            mResourceUrl = resourceUrl;
            return this;
        }

        /**
         * Writes straight into the target's private fields, which a nested class may access; this
         * is the only code that sets them.
         */
        private void apply(ExpDataConfig paperApiConfig) {
            paperApiConfig.mPkUrl = mPkUrl;
            paperApiConfig.mPkGatewayUrl = mPkGatewayUrl;
            paperApiConfig.mResourceUrl = mResourceUrl;
            paperApiConfig.mAnswerUrl = mAnswerUrl;
            paperApiConfig.mMarkUrl = mMarkUrl;
        }

        /**
         * Each call returns a fresh config with the Builder's current values, so URLs set
         * afterwards do not change configs already built.
         */
        public ExpDataConfig build() {
            ExpDataConfig paperApiConfig = new ExpDataConfig();
            apply(paperApiConfig);
            return paperApiConfig;
        }
    }
}
