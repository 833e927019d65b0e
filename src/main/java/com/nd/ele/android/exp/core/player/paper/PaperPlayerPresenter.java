/*
 * Drives the paper's quiz pager. On a fresh start it builds a ProblemContext from the config's
 * problem type, lets DramaResponseDirector fill it and report the first position, then shows the
 * quiz count and that position. After a restore it skips the director and shows the saved context
 * at once. Quiz players ask for their quiz through postEvent, and the director prepares it on the
 * io scheduler before ON_PREPARE_QUIZ_READY is posted. Page changes save answers in the
 * background, and onSaveInstanceState stores the context, the position and the shared
 * ExpCacheManager.
 */
package com.nd.ele.android.exp.core.player.paper;

import android.os.Bundle;

import com.nd.ele.android.exp.core.common.event.ExpHermesEvents;
import com.nd.ele.android.exp.core.common.key.ExpBundleKeys;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.data.director.BaseDramaDirector;
import com.nd.ele.android.exp.core.data.director.DramaResponseDirector;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerRestoreManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.player.event.ExpPlayerEventProvider;
import com.nd.ele.android.exp.data.common.ExpLog;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.problem.core.event.IEvent;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Plays a paper through its director: the director numbers the quizzes and gives the first
 * position, prepares each quiz that a quiz player asks for, and the user's answers are saved on
 * each page change.
 */
public class PaperPlayerPresenter implements PaperPlayerContract.Presenter {
    public static final String TAG = "PaperPlayerPresenter";
    /**
     * The quiz engine's event of a quiz player that needs its quiz.
     */
    public static final String PREPARE_QUIZ = "problem.core.ON_PREPARE_QUIZ";

    private final PaperPlayerContract.View mView;
    private final ExpCoreConfig mCoreConfig;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final BaseDramaDirector mDirector;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Null until the director's start succeeds or a saved state supplies it; start uses null to
     * decide whether to load.
     */
    private ProblemContext mProblemContext;
    /**
     * Zero-based index of the shown quiz; QuizPlayerFragment adds one for display.
     */
    private int mCurrentPosition;

    public PaperPlayerPresenter(PaperPlayerContract.View view, ExpCoreConfig coreConfig, BaseSchedulerProvider schedulerProvider,
                                Bundle savedInstanceState) {
        mView = view;
        mCoreConfig = coreConfig;
        mSchedulerProvider = schedulerProvider;
        // The director gets the same saved bundle as this presenter.
        mDirector = new DramaResponseDirector(coreConfig, savedInstanceState);
        // Restores only when the bundle holds a context; otherwise the fields stay unset and start
        // loads anew.
        if (savedInstanceState != null && savedInstanceState.containsKey(ExpBundleKeys.PROBLEM_CONTEXT)) {
            mProblemContext = (ProblemContext) savedInstanceState.getSerializable(ExpBundleKeys.PROBLEM_CONTEXT);
            mCurrentPosition = savedInstanceState.getInt(ExpBundleKeys.QUIZ_CURRENT_POSITION);
            // Replaces the process-wide cache with the instance saved by onSaveInstanceState.
            ExpCacheManager.setInstance((ExpCacheManager) savedInstanceState.getSerializable(ExpBundleKeys.DATA_CACHE_MANAGER));
        }
    }

    @Override
    public void start() {
        if (mProblemContext != null) {
            showQuizPlayer();
            return;
        }
        // Kept local until success, so a failed start leaves mProblemContext null and a later
        // start loads again.
        final ProblemContext problemContext = new ProblemContext(mCoreConfig.getProblemType());
        // This chain sets no schedulers, so it runs on whatever threads the director's observable
        // uses.
        mSubscriptions.add(mDirector.start(problemContext).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer position) {
                mProblemContext = problemContext;
                mCurrentPosition = position;
                showQuizPlayer();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A load error is posted as a player event with its message; the view is not told.
                ExpPlayerEventProvider.postPaperPlayerLoadError(throwable.getMessage());
            }
        }));
    }

    private void showQuizPlayer() {
        mView.setProblemContext(mProblemContext);
        mView.showQuizPlayer(mProblemContext.getQuizTotalCount(), mCurrentPosition);
    }

    @Override
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public void postEvent(final String eventName, Object data) {
        if (PREPARE_QUIZ.equals(eventName)) {
            // For this event data must be an Integer position; any other type fails the cast.
            final int position = (Integer) data;
            mSubscriptions.add(mDirector.prepareQuiz(mProblemContext, position)
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean prepared) {
                            // The position is broadcast so that each quiz player can check that
                            // the ready quiz is its own.
                            EventBus.postEvent(ExpHermesEvents.ON_PREPARE_QUIZ_READY, position);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ExpPlayerEventProvider.postPaperPlayerLoadError(throwable.getMessage());
                        }
                    }));
            return;
        }
        // Every other event is wrapped as an IEvent that carries only its name; data is dropped.
        Observable<IEvent> answer = mDirector.onEvent(mProblemContext, new IEvent() {
            @Override
            public String getName() {
                return eventName;
            }
        });
        // The director returns null for events it does not answer, and then nothing is subscribed.
        if (answer != null) {
            mSubscriptions.add(answer.subscribe());
        }
    }

    /**
     * Saves the answers not saved yet, as a page turn does.
     */
    @Override
    public void onQuizPositionChange(int quizPosition) {
        // The position is updated first, so a saved state records the new page even if saving the
        // answers fails.
        mCurrentPosition = quizPosition;
        // Passes false here, while a submit passes true. The result is ignored, so there is no
        // observeOn, and errors are only logged.
        mSubscriptions.add(ExpAnswerRestoreManager.submitAnswerInAll(mProblemContext, mCoreConfig, false)
                .subscribeOn(mSchedulerProvider.io())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean saved) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExpLog.w(TAG, throwable.getMessage());
                    }
                }));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The saved context lets the constructor skip the director when the screen is rebuilt.
        outState.putSerializable(ExpBundleKeys.PROBLEM_CONTEXT, mProblemContext);
        outState.putInt(ExpBundleKeys.QUIZ_CURRENT_POSITION, mCurrentPosition);
        outState.putSerializable(ExpBundleKeys.DATA_CACHE_MANAGER, ExpCacheManager.getInstance());
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }
}
