/*
 * PK service backed by PkApi. It turns a group id, page number, page size and optional filter into
 * one paged search query. Prediction, share-link and action-rule calls are forwarded unchanged. It
 * gets its PkApi through BaseManager's constructor injection.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.ActionRuleBody;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.PkInfo;
import com.nd.ele.android.exp.data.model.PkPrediction;
import com.nd.ele.android.exp.data.model.PkShareLink;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;

/**
 * 处理Pk逻辑类
 */
public class PkManager extends BaseManager implements DataLayer.PkService{

    public PkManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Observable<PagerContainer<PkInfo>> getPks(String groupId, int page, int size, String filter) {
        // "pager" is sent as $result so the reply parses as a PagerContainer; the group joins the
        // filter in $filter and the page number (from 0) becomes an offset.
        String groupFilter = groupId == null ? filter : "group_id eq " + groupId + (filter == null ? "" : " and " + filter);
        // For page 2 with size 10 the offset is 20. Order is always null here, and Retrofit leaves
        // out a query parameter whose value is null.
        return getPkApi().getPks(groupFilter, page * size, size, null, "pager");
    }

    @Override
    public Observable<PkPrediction> getPkPrediction(String pkId, long userId, long rivalUserId) {
        return getPkApi().getPkPrediction(pkId, userId, rivalUserId);
    }

    @Override
    public Observable<PkShareLink> getPkShareLink(String pkId) {
        return getPkApi().getPkShareLink(pkId);
    }

    @Override
    public Observable<ActionRules> actionRules(ActionRuleBody rules) {
        return getPkApi().actionRules(rules);
    }
}
