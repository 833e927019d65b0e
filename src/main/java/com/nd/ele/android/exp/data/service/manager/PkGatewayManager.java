/*
 * Implements the PK gateway service over the PkGatewayApi obtained from BaseManager. Most methods
 * pass their arguments straight through and return the API's Observable. Three of them reshape the
 * call: postPkChallenge builds the request body, getPkSearch turns a page into an offset, and
 * getServerDate makes a synchronous call and converts its text time with TimeUtils.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.ModuleSettings;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.PkAnswer;
import com.nd.ele.android.exp.data.model.PkDetail;
import com.nd.ele.android.exp.data.model.PkRecord;
import com.nd.ele.android.exp.data.model.PkUser;
import com.nd.ele.android.exp.data.model.PkUserInfo;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.TimeUtils;

import java.util.Collections;

import rx.Observable;

/**
 * PK网关逻辑类
 */
public class PkGatewayManager extends BaseManager implements DataLayer.PkGatewayService {

    @Override
    public Observable<PkUserInfo> getCurrentUserPkInfos() {
        return getPkGatewayApi().getCurrentUserPkInfos();
    }

    @Override
    public Observable<PkDetail> getPkDetails(String pkId) {
        return getPkGatewayApi().getPkDetails(pkId);
    }

    @Override
    public Observable<PkUser> getPkUser(String pkId, long userId) {
        return getPkGatewayApi().getPkUser(pkId, userId);
    }

    @Override
    public Observable<ModuleSettings> getModuleSettings(int code) {
        // The code is sent as the project_id value in the path.
        return getPkGatewayApi().getModuleSettings(code);
    }

    @Override
    public Observable<PkRecord> getPkRecords(String pkRecordId, Long latestAnswerTime) {
        return getPkGatewayApi().getPkRecord(pkRecordId, latestAnswerTime);
    }

    @Override
    public Observable<PkRecord> postPkChallenge(String pkId, long opponentId) {
        // Collections.singletonMap builds an immutable one-entry body, with opponentId boxed to
        // Long.
        return getPkGatewayApi().postPkChallenge(pkId, Collections.<String, Object>singletonMap("defender_id", opponentId));
    }

    /**
     * page counts from 0.
     */
    @Override
    public Observable<PagerContainer<PkRecord>> getPkSearch(String pkId, String groupId, int page, int size, String sort, String order) {
        // Page 3 with size 10 sends offset 30 and limit 10.
        return getPkGatewayApi().getPkRecordSearch(pkId, groupId, page * size, size, sort, order);
    }

    @Override
    public Observable<PkUser> pkRandomMatch(String pkId) {
        return getPkGatewayApi().pkRandomMatch(pkId);
    }

    @Override
    public Observable<PkAnswer> postPkAnswer(String userPaperAnswerId) {
        return getPkGatewayApi().postPkAnswer(userPaperAnswerId);
    }

    /**
     * Blocks until the server answers.
     */
    @Override
    public long getServerDate() {
        // A failed request throws Retrofit's RetrofitError here instead of reaching an
        // Observable's error path. A null time is passed to TimeUtils as it is.
        return TimeUtils.formatLong(getPkGatewayApi().getServerTime().getTime());
    }
}
