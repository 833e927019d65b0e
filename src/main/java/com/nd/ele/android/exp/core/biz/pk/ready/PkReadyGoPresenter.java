/*
 * Drives the PK ready screen: start() waits 2500 ms for the Ready Go animation, then asks the
 * answer service to start the paper's remote timer. Both steps run as RxJava subscriptions held in
 * one CompositeSubscription, so unSubscribe() cancels whichever step is still pending. When the
 * server answers with a UserPaperAnswer, the end time is computed, cached in ExpCacheManager and
 * posted on EventBus as START_TITLE_BAR_TIMER. A null body or an error posts
 * START_REMOTE_TIMER_FAIL instead. In each outcome of the startPaper call, the view's dialog is
 * dismissed.
 */
package com.nd.ele.android.exp.core.biz.pk.ready;

import android.support.annotation.NonNull;

import com.nd.ele.android.exp.core.common.event.ExpHermesEvents;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.data.common.ExpLog;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.TimeUtils;
import com.nd.hy.android.commons.bus.EventBus;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * PK准备界面
 *
 */
class PkReadyGoPresenter implements PkReadyGoContract.Presenter{
    private static final String TAG = "PkReadyGoPresenter";
    /* READY GO 动画延迟时间 */
    private static final int DELAY_TIME = 2500;
    @NonNull
    private final PkReadyGoContract.View mView;
    @NonNull
    private final BaseSchedulerProvider mSchedulerProvider;
    @NonNull
    private final DataLayer.AnswerService mAnswerService;
    @NonNull
    private final String mUserPaperAnswerId;
    @NonNull
    private CompositeSubscription mSubscriptions;

    /**
     * The subscriptions container is built once here and reused afterwards. Both the delay and the
     * timer request add to it.
     */
    PkReadyGoPresenter(@NonNull PkReadyGoContract.View view, @NonNull BaseSchedulerProvider schedulerProvider,
                       @NonNull DataLayer.AnswerService answerService, @NonNull String usetPaperAnswerId) {
        mView = view;
        mSchedulerProvider = schedulerProvider;
        mAnswerService = answerService;
        mUserPaperAnswerId = usetPaperAnswerId;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        //1. 等待Ready Go动画播放完成
        waitReadyGoAnimFinish();
    }

    /**
     * clear() unsubscribes the held subscriptions but leaves the container usable, so start() can
     * be called again afterwards. If clearing happens before the delay ends, startRemoteTimer()
     * never runs and no event is posted.
     */
    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    /**
     * 开始远程计时
     */
    private void startRemoteTimer() {
        // The request runs on the io scheduler and its result is handled on the ui scheduler,
        // because the callbacks touch the view.
        Subscription subscription = mAnswerService.startPaper(mUserPaperAnswerId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<UserPaperAnswer>() {
                    @Override
                    public void call(UserPaperAnswer userPaperAnswer) {
                        // On a null body the error is logged, the dialog is dismissed and the
                        // failure event is posted.
                        if (userPaperAnswer == null) {
                            ExpLog.e("PkReadyGoPresenter#startRemoteTimer()", "userPaperAnswer is null.");
                            mView.dismissDialog();
                            EventBus.postEvent(ExpHermesEvents.START_REMOTE_TIMER_FAIL,
                                    new IllegalStateException("userPaperAnswer is null."));

                        } else {
                            /* Start Answer Time  */
                            long formatTimeMS = TimeUtils.formatLong(userPaperAnswer.getStartTime());
                            /* Answer Time MS */
                            long answerTimeMS = userPaperAnswer.getAnswerTime() * 1000;
                            /* Teminal Time MS */
                            long terminalTimeMS = formatTimeMS + answerTimeMS;

                            // Worked example: a start time converted to 1,000,000 ms and an answer
                            // time of 600 give answerTimeMS 600,000 and terminalTimeMS 1,600,000.
                            // Both values are stored in StartAnswerInfo.
                            StartAnswerInfo startAnsweInfo = new StartAnswerInfo(terminalTimeMS, answerTimeMS);
                            // Cached, so that the paper's director does not start the timer again.
                            ExpCacheManager.getInstance().setStartAnswerInfo(startAnsweInfo);
                            //2. 发送远程计时开始事件
                            EventBus.postEvent(ExpHermesEvents.START_TITLE_BAR_TIMER, startAnsweInfo);
                            mView.dismissDialog();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request carries its own Throwable as the event payload, while
                        // the null-body branch sends a new IllegalStateException.
                        mView.dismissDialog();
                        //2. 发送远程计时失败事件
                        EventBus.postEvent(ExpHermesEvents.START_REMOTE_TIMER_FAIL, throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 延迟2500ms，等待Ready Go动画播放完成
     */
    private void waitReadyGoAnimFinish() {
        // Observable.just(true).delay(DELAY_TIME) emits one value after the animation time. The
        // emitted flag is ignored and only marks that the wait is over.
        Subscription subscription = Observable.just(true).delay(DELAY_TIME, TimeUnit.MILLISECONDS)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        startRemoteTimer();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // If the delay fails, only a warning is logged: the remote timer is not
                        // started and the dialog is not dismissed.
                        ExpLog.w("PkReadyGoPresenter#getPkRecords()", throwable.getMessage());
                    }
                });

        // This is added to the same composite as the timer request, so one unSubscribe() cancels
        // both.
        mSubscriptions.add(subscription);
    }

}
