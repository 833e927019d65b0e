/*
 * Directs a single-quiz answering session on top of BaseDramaDirector. onStart fills quiz ids and
 * answer card info through ExpPaperManager and returns 0 as the first position. onPrepareQuiz
 * loads the response quizzes. Then, when the config asks for it and nothing is cached yet, it
 * starts the remote timer and stores the resulting StartAnswerInfo in ExpCacheManager. onEvent
 * defers to the base class and only replaces a null result with an Observable emitting null.
 */
package com.nd.ele.android.exp.core.data.director;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.util.TimeUtils;
import com.nd.hy.android.problem.core.event.IEvent;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import rx.Observable;
import rx.functions.Func1;

/**
 * 作答主体导演监督类，单个试题作答
 *
 */

public class DramaResponseDirector extends BaseDramaDirector {

    public DramaResponseDirector(ExpCoreConfig coreConfig, Bundle bundle) {
        super(coreConfig, bundle);
    }

    @NonNull
    @Override
    public Observable<IEvent> onEvent(ProblemContext theatre, IEvent event) {
        // The base class handles the event. The switch below has no case for a specific name, so
        // the base result is passed through as it is.
        Observable<IEvent> stageSubjectObservable = super.onEvent(theatre, event);

        String eventName = event.getName();

        switch (eventName) {
            default:
                break;
        }

        // A null from the base class becomes Observable.just(null), so callers always receive a
        // non-null Observable, as @NonNull promises, and see one null event.
        if (stageSubjectObservable == null) {
            return Observable.just(null);
        } else {
            return stageSubjectObservable;
        }
    }

    /**
     * 准备试题很考数据
     *
     * @param theatre  题目上下文
     * @param coreConfig 作答配置
     * @param position 试题位置
     */
    @Override
    protected Observable<Boolean> onPrepareQuiz(ProblemContext theatre, final ExpCoreConfig coreConfig, final int position) {
        // Quizzes are requested from index 0. Whatever flag that load emits, the flatMap goes on
        // to the timer check. A load error stops the chain before startPaper is called.
        return ExpResourceManager.getResponseQuizzes(theatre, 0)
            .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(Boolean aBoolean) {
                    // Unlike PkReadyGoPresenter, this path stores the timer info in
                    // ExpCacheManager instead of posting an event. The PK flow reads it later.
                    // A timer that has started (its info is cached) is not started again.
                    if (coreConfig.isStartRemoteTimer() && ExpCacheManager.getInstance().getStartAnswerInfo() == null) {
                        /** 开始远程计时 */
                        return ExpDataLayerHelper.INSTANCE.getAnswerService().startPaper(coreConfig.getUserPaperAnswerId())
                                .map(new Func1<UserPaperAnswer, Boolean>() {
                                    @Override
                                    public Boolean call(UserPaperAnswer userPaperAnswer) {
                                        // With a null body nothing is cached, so the next prepare
                                        // call still sees a null StartAnswerInfo and calls
                                        // startPaper again.
                                        if (userPaperAnswer == null) {
                                            return true;
                                        } else {
                                            /* Start Answer Time  */
                                            long formatTimeMS = TimeUtils.formatLong(userPaperAnswer.getStartTime());
                                            /* Answer Time MS */
                                            long answerTimeMS = userPaperAnswer.getAnswerTime() * 1000;
                                            /* Teminal Time MS */
                                            long terminalTimeMS = formatTimeMS + answerTimeMS;

                                            // Example: a start time converted to 2,000,000 ms and
                                            // an answer time of 300 give 300,000 ms of answer time
                                            // and an end time of 2,300,000 ms.
                                            StartAnswerInfo startAnsweInfo = new StartAnswerInfo(terminalTimeMS, answerTimeMS);

                                            // Errors from startPaper are not caught in this map.
                                            // They reach the subscriber of the returned Observable
                                            // instead of turning into true.
                                            ExpCacheManager.getInstance().setStartAnswerInfo(startAnsweInfo);
                                            // 不管开始远程计时error后的态度
                                            return true;
                                        }
                                    }
                                });

                    } else {
                        // Either the timer is not wanted, or a StartAnswerInfo is already cached,
                        // for example by PkReadyGoPresenter. Preparation then finishes without a
                        // request.
                        return Observable.just(true);
                    }
                }

            });
    }



    @Override
    protected Observable<Integer> onStart(ProblemContext theatre, ExpCoreConfig coreConfig) {
        // Quiz ids and answer card info are set up synchronously, before the start position 0 is
        // emitted.
        ExpPaperManager.initQuizIdAndAnswerCardInfo(theatre, coreConfig);
        // 暂时只从第0道开始
        return Observable.just(0);
    }
}
