package com.nd.hy.android.share;

import android.content.Context;

import com.nd.smartcan.appfactory.keying.ProtocolConstant;

/**
 * Stand-in for the vendor share SDK's set-up: it keeps the application context that sharing uses.
 */
public class EleShareAppHelper {
    private static final EleShareAppHelper INSTANCE = new EleShareAppHelper();
    private Context mContext;

    public static EleShareAppHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ProtocolConstant.ENV_TYPE environment) {
        mContext = context.getApplicationContext();
    }

    Context getContext() {
        return mContext;
    }
}
