/*
 * One shared instance supplies Rx's io pool for requests and Android's main thread for view work,
 * for use with subscribeOn and observeOn.
 */
package com.nd.ele.android.exp.core.common.schedulers;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Rx's io threads and Android's main thread.
 */
public class SchedulerProvider implements BaseSchedulerProvider {
    /**
     * Created eagerly when the class loads, and getInstance always returns this one instance.
     */
    private static final SchedulerProvider INSTANCE = new SchedulerProvider();

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }
}
