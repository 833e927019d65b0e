/*
 * Bundles the service interfaces that callers use for pk matches, question resources, paper
 * answering and marking, and hands them out through getters. Each interface call returns an RxJava
 * 1 Observable, except the two clock methods, which return a long directly. The class only stores
 * references; implementations come from outside through one of the two constructors. Which fields
 * get filled depends on the constructor used.
 */
package com.nd.ele.android.exp.data.service;

import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.ActionRuleBody;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.ModuleSettings;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.PkAnswer;
import com.nd.ele.android.exp.data.model.PkDetail;
import com.nd.ele.android.exp.data.model.PkInfo;
import com.nd.ele.android.exp.data.model.PkPrediction;
import com.nd.ele.android.exp.data.model.PkRecord;
import com.nd.ele.android.exp.data.model.PkShareLink;
import com.nd.ele.android.exp.data.model.PkUser;
import com.nd.ele.android.exp.data.model.PkUserInfo;
import com.nd.ele.android.exp.data.model.QtiRefPath;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.model.UserQuestionMark;

import java.util.List;

import rx.Observable;

public class DataLayer {

    /**
     * Package-private, so code in the same package can read or replace these without going through
     * the getters.
     */
    PkService                     mPkService;
    PkGatewayService              mPkGatewayService;
    ResourceGatewayService        mResourceGatewayService;
    AnswerService                 mAnswerService;
    MarkService                   mMarkService;

    /**
     * Fills the pk gateway, resource gateway, answer and mark services. mPkService stays null, so
     * getPkService returns null for instances built this way.
     */
    public DataLayer(PkGatewayService pkGatewayService, ResourceGatewayService resourceGatewayService, AnswerService answerService, MarkService markService) {
        mPkGatewayService = pkGatewayService;
        mResourceGatewayService = resourceGatewayService;
        mAnswerService = answerService;
        mMarkService = markService;
    }

    public interface PkGatewayService {
        Observable<PkUserInfo> getCurrentUserPkInfos();

        Observable<PkDetail> getPkDetails(String pkId);

        Observable<PkUser> getPkUser(String pkId, long userId);

        Observable<ModuleSettings> getModuleSettings(int code);

        /**
         * timeOut is a boxed Long, so callers can pass null.
         */
        Observable<PkRecord> getPkRecords(String pkId, Long timeOut);

        Observable<PkRecord> postPkChallenge(String moduleId, long opponentId);

        /**
         * Paged search: page and size select the slice, while sort and order are passed on as
         * strings for the implementation to interpret.
         */
        Observable<PagerContainer<PkRecord>> getPkSearch(String moduleId, String groupId, int page, int size, String sort, String order);

        Observable<PkUser> pkRandomMatch(String moduleId);

        Observable<PkAnswer> postPkAnswer(String answerId);

        /**
         * 获取当前的时间戳
         */
        long getServerDate();
    }

    public PkService getPkService() {
        return mPkService;
    }

    public PkGatewayService getPkGatewayService() {
        return mPkGatewayService;
    }

    public ResourceGatewayService getResourceGatewayService() {
        return mResourceGatewayService;
    }

    public AnswerService getAnswerService() {
        return mAnswerService;
    }

    public MarkService getMarkService() {
        return mMarkService;
    }

    /**
     * Fills only the pk, pk gateway and answer services. mResourceGatewayService and mMarkService
     * stay null, so their getters return null for instances built this way.
     */
    public DataLayer(PkService pkService, PkGatewayService pkGatewayService, AnswerService answerService) {
        mPkService = pkService;
        mPkGatewayService = pkGatewayService;
        mAnswerService = answerService;
    }


    /**
     * getQuestions takes the whole id list in one call and emits the result as a single List.
     */
    public interface ResourceGatewayService {
        Observable<QtiRefPath> getRefPath();

        Observable<List<Question>> getQuestions(List<String> questionIds);
    }

    public interface PkService {
        Observable<PagerContainer<PkInfo>> getPks(String groupId, int page, int size, String filter);

        Observable<PkPrediction> getPkPrediction(String pkId, long userId, long opponentId);

        Observable<PkShareLink> getPkShareLink(String pkId);

        Observable<ActionRules> actionRules(ActionRuleBody body);
    }


    /**
     * submitPaper and putUserAnswers both take a user paper answer id string. putUserAnswers also
     * needs the paper id and sends the whole answer list in one call.
     */
    public interface AnswerService {
        Observable<UserPaperAnswer> startPaper(String paperId);

        Observable<UserPaperAnswer> submitPaper(String userPaperAnswerId);

        Observable<List<UserAnswerInfo>> putUserAnswers(String userPaperAnswerId, String paperId, List<UserAnswerBody> answerList);

        /**
         * Unlike the Observable methods, this returns the time directly and signals failure by
         * throwing the checked ExpBizException, so callers must catch or declare it.
         */
        long getServerTime() throws ExpBizException;
    }


    /**
     * The search method pages through the marks of one exam session using page and size.
     */
    public interface MarkService {
        Observable<UserQuestionMark> getUserQuestionMark(String id, String questionId, long userId);

        Observable<PagerContainer<UserQuestionMark>> getUserQuestionMarkSearch(String examSessionId, int page, int size);

    }
}
