package com.nd.hy.android.search.tag;

import android.content.Context;

import com.nd.hy.android.search.tag.config.EleSearchTagPlatform;
import com.nd.hy.android.search.tag.service.DataLayer;
import com.nd.hy.android.search.tag.service.manager.EleSearchTagManager;

/**
 * The search-tag library's state in the app: its context and data layer. The component has no
 * entry in the container's configuration, so the first caller that needs the data layer builds
 * and starts it through EleSearchTagComponent.getInstance().
 */
public enum EleSearchTagAppHelper {
    INSTANCE;

    private Context mContext;
    private DataLayer mDataLayer;

    public void create(Context context) {
        mContext = context.getApplicationContext();
    }

    public void destroy() {
        mContext = null;
        mDataLayer = null;
    }

    public synchronized DataLayer getDataLayer(Context context) {
        if (EleSearchTagPlatform.getInstance() == null) {
            EleSearchTagComponent component = EleSearchTagComponent.getInstance();
            component.setCtx(context.getApplicationContext());
            component.onInit();
        }
        if (mDataLayer == null) {
            mDataLayer = new DataLayer(new EleSearchTagManager());
        }
        return mDataLayer;
    }
}
