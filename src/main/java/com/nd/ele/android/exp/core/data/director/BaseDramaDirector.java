package com.nd.ele.android.exp.core.data.director;

import android.os.Bundle;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.hy.android.problem.core.event.IEvent;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import rx.Observable;

/**
 * 导演基类: what a paper does when it starts, when a quiz is to be shown and on the engine's
 * events, for the config it plays.
 */
public abstract class BaseDramaDirector {
    private final ExpCoreConfig mCoreConfig;

    public BaseDramaDirector(ExpCoreConfig coreConfig, Bundle bundle) {
        mCoreConfig = coreConfig;
    }

    /**
     * The answer to an event, null when there is none.
     */
    public Observable<IEvent> onEvent(ProblemContext theatre, IEvent event) {
        return null;
    }

    /**
     * Starts the paper; emits the position to show first.
     */
    public Observable<Integer> start(ProblemContext theatre) {
        return onStart(theatre, mCoreConfig);
    }

    /**
     * Makes the quiz at the position ready to show.
     */
    public Observable<Boolean> prepareQuiz(ProblemContext theatre, int position) {
        return onPrepareQuiz(theatre, mCoreConfig, position);
    }

    protected abstract Observable<Boolean> onPrepareQuiz(ProblemContext theatre, ExpCoreConfig coreConfig, int position);

    protected abstract Observable<Integer> onStart(ProblemContext theatre, ExpCoreConfig coreConfig);
}
