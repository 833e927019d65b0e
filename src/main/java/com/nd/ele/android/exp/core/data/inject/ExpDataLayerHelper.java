package com.nd.ele.android.exp.core.data.inject;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.service.manager.AnswerManager;
import com.nd.ele.android.exp.data.service.manager.MarkManager;
import com.nd.ele.android.exp.data.service.manager.PkGatewayManager;
import com.nd.ele.android.exp.data.service.manager.ResourceGatewayManager;

/**
 * The player's data layer (PK gateway, questions, answers, marks), built on first use: the
 * component's onInit must have set ExpDataConfig before.
 */
public enum ExpDataLayerHelper {
    INSTANCE;

    private DataLayer mDataLayer;

    public synchronized DataLayer getDataLayer() {
        if (mDataLayer == null) {
            mDataLayer = new DataLayer(new PkGatewayManager(), new ResourceGatewayManager(), new AnswerManager(), new MarkManager());
        }
        return mDataLayer;
    }

    public DataLayer.AnswerService getAnswerService() {
        return getDataLayer().getAnswerService();
    }
}
