/*
 * Base class for the data managers. Its constructor asks the shared DataComponent to inject five
 * Retrofit API interfaces and a RestAdapter log, and subclasses reach them through the getters.
 * Injection runs in this constructor, so the fields are set before any subclass constructor body
 * runs.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.inject.component.DataComponent;
import com.nd.ele.android.exp.data.service.api.AnswerApi;
import com.nd.ele.android.exp.data.service.api.MarkApi;
import com.nd.ele.android.exp.data.service.api.PkApi;
import com.nd.ele.android.exp.data.service.api.PkGatewayApi;
import com.nd.ele.android.exp.data.service.api.ResourceApi;
import com.nd.sdp.imapp.fix.Hack;

import javax.inject.Inject;

import retrofit.RestAdapter;

public class BaseManager {

    @Inject
    AnswerApi mAnswerApi;
    @Inject
    MarkApi mMarkApi;
    @Inject
    PkApi mPkApi;
    @Inject
    PkGatewayApi mPkGatewayApi;
    @Inject
    ResourceApi mResourceApi;
    @Inject
    RestAdapter.Log mLog;

    public BaseManager() {
        // DataComponent.Instance must already be set up when any manager is constructed, since
        // every field comes from this call.
        DataComponent.Instance.get().inject(this);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Passes the message to the injected RestAdapter.Log.
     */
    public void log(String message) {
        mLog.log(message);
    }

    public AnswerApi getAnswerApi() {
        return mAnswerApi;
    }

    public MarkApi getMarkApi() {
        return mMarkApi;
    }

    public PkApi getPkApi() {
        return mPkApi;
    }

    public PkGatewayApi getPkGatewayApi() {
        return mPkGatewayApi;
    }

    public ResourceApi getResourceApi() {
        return mResourceApi;
    }
}
