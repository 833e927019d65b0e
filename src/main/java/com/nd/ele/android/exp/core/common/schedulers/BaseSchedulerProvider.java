package com.nd.ele.android.exp.core.common.schedulers;

import rx.Scheduler;

/**
 * The schedulers of the presenters: io for requests, ui for the views.
 */
public interface BaseSchedulerProvider {

    Scheduler io();

    Scheduler ui();
}
