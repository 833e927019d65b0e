/*
 * Turns the user answers held in a ProblemContext into UserAnswerBody requests and saves them on
 * the server. getNeedSubmittedAnswerInfoList or getSubmitAnswerBodyInPosition picks the answers.
 * restoreAnswerBody converts each one, using ExpPaperManager for the quiz id and
 * QtiAnswerRestoreManager for the content. submitAnswer serializes the list, builds a MAC body and
 * calls putUserAnswers. When the server replies, each returned question id is mapped back to a
 * position and that answer is flagged as submitted, which keeps it out of the next bulk
 * submission.
 */
package com.nd.ele.android.exp.core.data.manager;

import android.support.annotation.NonNull;

import com.nd.ele.android.exp.core.common.utils.MacUtils;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.common.ExpLog;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.language.SerialSparseArray;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 答案相关数据处理
 *
 */
public class ExpAnswerRestoreManager {
    public static final String TAG = "ExpAnswerRestoreManager";

    /**
     * 获取需要提交的用户答案信息集合
     *
     * @param isSubmitAll true 表示提交全部题目，false表示仅仅提交当前显示试题的做答
     * @return 用户出来后的用户答案信息集合
     */
    private static List<UserAnswerBody> getNeedSubmittedAnswerInfoList(ProblemContext context, boolean isSubmitAll) {
        // The loop walks the keys of the sparse array, which are quiz positions, not list indexes.
        // For example, answers at positions 2 and 7 give keyAt(0)=2 and keyAt(1)=7, and each
        // answer is read back with that position.
        List<UserAnswerBody> answerBodyList = new ArrayList<>();
        SerialSparseArray<Answer> userAnswers = context.getUserAnswers();
        for (int i = 0; i < userAnswers.size(); i++) {
            int position = userAnswers.keyAt(i);
            Answer userAnswer = context.getUserAnswerByIndex(position);

            // Null answers and those the filter rejects are skipped, so an empty list is returned
            // when nothing is pending.
            if (userAnswer != null && isUserAnswerNeedSubmit(context, userAnswer, position, isSubmitAll)) {
                UserAnswerBody answerBody = restoreAnswerBody(userAnswer, position);
                if (answerBody != null) {
                    answerBodyList.add(answerBody);
                }
            }
        }
        return answerBodyList;
    }

    /**
     * 获取需要提交的用户答案信息集合
     *
     * @param position 试题位置
     * @return 用户出来后的用户答案信息集合
     */
    private static List<UserAnswerBody> getSubmitAnswerBodyInPosition(ProblemContext context, int position) {
        // Unlike the bulk path, this does not check isSubmitted or the problem type, so an answer
        // that was already sent is sent again.
        List<UserAnswerBody> answerBodyList = new ArrayList<>();
        Answer userAnswer = context.getUserAnswerByIndex(position);
        if (userAnswer != null) {
            UserAnswerBody answerBody = restoreAnswerBody(userAnswer, position);
            if (answerBody != null) {
                answerBodyList.add(answerBody);
            }
        }
        return answerBodyList;
    }



    /**
     * 用户作答答案信息是否需要提交
     *
     * @param userAnswer   当前用户作答答案信息集合
     * @param position     当前用户答案信息所在位置
     * @param isSubmitAll  true 表示交卷时候的提交，false表示翻页时候的提交
     * @return 是否需要提交
     */
    private static boolean isUserAnswerNeedSubmit(ProblemContext context, Answer userAnswer, int position,
                                                  boolean isSubmitAll) {
        /** userAnswerInfo是否未提交 */
        boolean isUnsubmitted = userAnswer != null && !userAnswer.isSubmitted();
        // Whether an answer goes out depends on its submitted flag and, for page-turn submits,
        // also on the problem type.
        boolean isNeedSubmited;
        // 如果是查看某试题状态或不查看解析模式下,翻页提交就不上送答案
        if (!isSubmitAll && context.getProblemType() == 3) {
            // Example: with isSubmitAll false and problem type 3, an unsubmitted answer is sent
            // only if its quiz exists and isShowResult() is true.
            Quiz quiz = context.getQuiz(position);
            // 如果当前题目未知，就不提交答案,告知服务端,curQuiz是未显示答案的
            isNeedSubmited = quiz != null && quiz.isShowResult() && isUnsubmitted;
        } else {
            // For a full hand-in, or any other problem type such as 1, every unsubmitted answer
            // qualifies.
            isNeedSubmited = isUnsubmitted;
        }
        return isNeedSubmited;
    }
    /**
     * 恢复答案实体内容
     *
     * @return 答案实体
     */
    private static UserAnswerBody restoreAnswerBody(@NonNull Answer userAnswer, int position) {
        // The body is built from three parts: the question id looked up by position, the time
        // spent cast to int, and the sub-answers parsed from the answer's content string.
        UserAnswerBody answerBody = new UserAnswerBody();
        // 找到题目Id
        answerBody.setQuestionId(ExpPaperManager.findQuizIdByIndex(position));
        answerBody.setCostSeconds((int) userAnswer.getCostSecond());
        // 其他题型作答内容的恢复
        answerBody.setSubs(QtiAnswerRestoreManager.restoreUserAnswerBodySubs(userAnswer.getContentStr()));
        return answerBody;
    }

    /**
     * 服务器保存答案
     */
    public static Observable<List<UserAnswerInfo>> submitAnswer(final ProblemContext context, ExpCoreConfig coreConfig,
                                                                List<UserAnswerBody> userAnswerBodies) {
        // A null or empty list makes no request and emits null. Callers map that value themselves.
        if (userAnswerBodies == null || userAnswerBodies.isEmpty()) {
            return Observable.just(null);
        } else {
            String macBody = null;

            // The bodies are written as a JSON string with the shared ObjectMapper, and that
            // string is passed to MacUtils. If writing fails, the trace is printed and the request
            // is still sent with a null MAC body.
            try {
                String answerBodies = ObjectMapperUtils.getMapperInstance().writeValueAsString(userAnswerBodies);
                macBody = MacUtils.getUserAnswerMacBody(answerBodies);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return ExpDataLayerHelper.INSTANCE.getAnswerService()
                    .putUserAnswers(coreConfig.getUserPaperAnswerId(), macBody, userAnswerBodies)
                    .doOnNext(new Action1<List<UserAnswerInfo>>() {
                        @Override
                        public void call(List<UserAnswerInfo> userAnswerInfos) {
                            // doOnNext only observes the reply, so the list reaches the caller
                            // unchanged. A null reply is logged and no answer is flagged.
                            if (userAnswerInfos == null) {
                                ExpLog.e("ExpAnswerRestoreManager#submitAnswer()", "userAnswerInfos is null.");
                            } else {
                                for(UserAnswerInfo userAnswerInfo : userAnswerInfos) {
                                    // Each returned question id is turned back into a position so
                                    // that the in-memory answer can be flagged. A position without
                                    // an answer is skipped.
                                    int position = ExpPaperManager.findQuizIndexById(userAnswerInfo.getQuestionId());
                                    // 作答状态提交情况
                                    Answer answer = context.getUserAnswerByIndex(position);
                                    if (answer != null) {
                                        answer.setSubmitted(true);
                                    }
                                }
                                ExpLog.d("ExpAnswerRestoreManager#submitAnswer()", "success");
                            }
                        }
                    });
        }
    }

    /**
     * 提交所有做答答案
     *
     * @param isSubmitAll 是否是交所有的，false表示仅仅提交本道试题
     * @return the submit all answer result
     */
    public static Observable<Boolean> submitAnswerInAll(ProblemContext context, ExpCoreConfig coreConfig,
                                                        boolean isSubmitAll) {
        // The bulk path filters by submitted flag and problem type before any network call.
        List<UserAnswerBody> userAnswerBodies = getNeedSubmittedAnswerInfoList(context, isSubmitAll);

        if (userAnswerBodies == null || userAnswerBodies.isEmpty()) {
            // Nothing pending counts as success, so true is emitted without a request.
            return Observable.just(true);
        }

        return submitAnswer(context, coreConfig, userAnswerBodies)
            .map(new Func1<List<UserAnswerInfo>, Boolean>() {
                @Override
                public Boolean call(List<UserAnswerInfo> userAnswerInfos) {
                    // Any server reply, even a null or empty one, maps to true. Only an error from
                    // the request reaches the subscriber as a failure.
                    return true;
                }
            });
    }

    /**
     * 提交某位置上的作答内容
     * 提交完成后，需要更新内存里面的数据为提交后的数据
     *
     * @param context 题目上下文
     * @param coreConfig 作答配置
     * @param position 位置
     * @return 提交答案结果
     */
    public static Observable<UserAnswerInfo> submitAnswerInPosition(ProblemContext context, ExpCoreConfig coreConfig,
                                                                  int position) {

        List<UserAnswerBody> userAnswerBodies = getSubmitAnswerBodyInPosition(context, position);

        if (userAnswerBodies == null || userAnswerBodies.isEmpty()) {
            // No answer at this position gives null without a request.
            return Observable.just(null);
        }

        return submitAnswer(context, coreConfig, userAnswerBodies)
                .map(new Func1<List<UserAnswerInfo>, UserAnswerInfo>() {
                    @Override
                    public UserAnswerInfo call(List<UserAnswerInfo> userAnswerInfos) {
                        // Only one body is sent on this path, so the first returned info is taken
                        // as its result. A null or empty reply gives null.
                        if (userAnswerInfos != null && !userAnswerInfos.isEmpty()) {
                            return userAnswerInfos.get(0);
                        } else {
                            return null;
                        }
                    }
                });
    }


}
