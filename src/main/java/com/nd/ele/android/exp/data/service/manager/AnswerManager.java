/*
 * Answer service backed by the injected AnswerApi: it starts and submits a paper, submits user
 * answers for a paper and activity, and reads the server clock. Every method except getServerTime
 * forwards to AnswerApi and returns its Observable unchanged. getServerTime instead gets a plain
 * ServerTime back and turns its ISO time text into epoch milliseconds.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.R;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.ServerTime;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.TimeUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import rx.Observable;

/**
 * 答案管理类
 */
public class AnswerManager extends BaseManager implements DataLayer.AnswerService {

    public AnswerManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public long getServerTime() {

        // The reply is a plain ServerTime, not an Observable, so the result is awaited right here
        // in the caller.
        ServerTime serverTime = getAnswerApi().getServerTime();

        // A null reply becomes an ExpBizException with a localized message instead of a
        // NullPointerException further down.
        if (serverTime == null) {
            throw new ExpBizException(AppContextUtil.getString(R.string.ele_exp_server_time_error));
        }

        // An empty or unparseable time string gives 0 from formatLong, not an error.
        return TimeUtils.formatLong(serverTime.getTime());
    }

    @Override
    public Observable<List<UserAnswerInfo>> putUserAnswers(String paperId, String activityId, List<UserAnswerBody> userAnswerBody) {
        return getAnswerApi().submitAnswers(paperId, activityId, userAnswerBody);
    }

    @Override
    public Observable<UserPaperAnswer> startPaper(String paperId) {
        return getAnswerApi().startPaper(paperId);
    }

    @Override
    public Observable<UserPaperAnswer> submitPaper(String paperId) {
        return getAnswerApi().submitPaper(paperId);
    }
}
