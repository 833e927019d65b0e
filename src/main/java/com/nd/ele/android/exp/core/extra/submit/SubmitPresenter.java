package com.nd.ele.android.exp.core.extra.submit;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerRestoreManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.common.ExpLog;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Submits a paper in two steps on the io scheduler. First ExpAnswerRestoreManager saves the
 * pending answers of the problem context. Then, for each value that step emits, the answer service
 * submits the paper by its user-paper-answer id. Results come back on the ui scheduler: the view
 * gets the returned UserPaperAnswer or a fixed error string. Each submit's subscription is kept so
 * unSubscribe can cancel it.
 */
class SubmitPresenter implements SubmitContract.Presenter {
    private static final String TAG = "SubmitPresenter";

    private final SubmitContract.View mView;
    private final ProblemContext mProblemContext;
    private final ExpCoreConfig mExpCoreConfig;
    private final BaseSchedulerProvider mSchedulerProvider;
    /**
     * clear() unsubscribes everything held here but leaves the composite usable, so a later submit
     * can still be added.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    SubmitPresenter(SubmitContract.View view, ProblemContext problemContext, ExpCoreConfig expCoreConfig,
                    BaseSchedulerProvider schedulerProvider) {
        mView = view;
        mProblemContext = problemContext;
        mExpCoreConfig = expCoreConfig;
        mSchedulerProvider = schedulerProvider;
    }

    @Override
    public void submitAnswerAndPaper(boolean isAutoSubmit) {
        // isAutoSubmit is used only here, to mark the log line.
        ExpLog.d(TAG, "submit paper " + mExpCoreConfig.getUserPaperAnswerId() + (isAutoSubmit ? " (time is up)" : ""));
        // Passes true here, whereas PaperPlayerPresenter passes false when the page changes.
        mSubscriptions.add(ExpAnswerRestoreManager.submitAnswerInAll(mProblemContext, mExpCoreConfig, true)
                .flatMap(new Func1<Boolean, Observable<UserPaperAnswer>>() {
                    @Override
                    public Observable<UserPaperAnswer> call(Boolean saved) {
                        // The saved flag is not checked; the paper is submitted for any value the
                        // save step emits.
                        return ExpDataLayerHelper.INSTANCE.getAnswerService().submitPaper(mExpCoreConfig.getUserPaperAnswerId());
                    }
                })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<UserPaperAnswer>() {
                    @Override
                    public void call(UserPaperAnswer userPaperAnswer) {
                        mView.onSubmitSuccess(userPaperAnswer);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors from both the save step and the submit step land here. The
                        // message is only logged, and the view always gets the same string
                        // resource.
                        ExpLog.w(TAG, throwable.getMessage());
                        mView.onSubmitError(R.string.ele_exp_submit_fail);
                    }
                }));
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }
}
