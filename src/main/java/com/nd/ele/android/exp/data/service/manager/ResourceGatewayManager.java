/*
 * Resource service backed by ResourceApi: getQuestions posts the given id list and returns the
 * matching questions, and getRefPath fetches the reference path. Both return ResourceApi's
 * Observable unchanged and use the API that BaseManager's constructor injects.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.QtiRefPath;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import rx.Observable;

/**
 * 处理资源逻辑类
 */
public class ResourceGatewayManager extends BaseManager implements DataLayer.ResourceGatewayService {

    public ResourceGatewayManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Observable<List<Question>> getQuestions(List<String> questionIds) {
        return getResourceApi().getQuestions(questionIds);
    }

    @Override
    public Observable<QtiRefPath> getRefPath() {
        return getResourceApi().getRefPath();
    }
}
