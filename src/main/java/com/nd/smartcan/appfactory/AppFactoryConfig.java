/*
 * Holds the context the container starts with. Only the nested Builder can create it, and build()
 * returns a config that keeps the builder's context unchanged.
 */
package com.nd.smartcan.appfactory;

import android.content.Context;

/**
 * What the container starts with: the application context.
 */
public class AppFactoryConfig {
    private final Context mContext;

    /**
     * Private, so code outside this class gets an instance only through Builder.build().
     */
    private AppFactoryConfig(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public static class Builder {
        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public AppFactoryConfig build() {
            return new AppFactoryConfig(mContext);
        }
    }
}
