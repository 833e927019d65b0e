package com.nd.ele.android.exp.main.common.helper;

import android.content.Context;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.service.manager.AnswerManager;
import com.nd.ele.android.exp.data.service.manager.PkGatewayManager;
import com.nd.ele.android.exp.data.service.manager.PkManager;

/**
 * The exam player's app state: the data layer of the PK pages (PK, PK gateway and answer
 * services), built when the component starts, after its service config.
 */
public class ExpAppHelper {
    private static final ExpAppHelper INSTANCE = new ExpAppHelper();

    private DataLayer mDataLayer;

    public static ExpAppHelper getInstance() {
        return INSTANCE;
    }

    public void create(Context context) {
        mDataLayer = new DataLayer(new PkManager(), new PkGatewayManager(), new AnswerManager());
    }

    public DataLayer getDataLayer() {
        return mDataLayer;
    }

    public void destroy() {
        mDataLayer = null;
    }
}
