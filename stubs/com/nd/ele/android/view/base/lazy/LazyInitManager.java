package com.nd.ele.android.view.base.lazy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;

/**
 * Stand-in for the vendor e-learning views' registry of libraries that initialise lazily: each
 * puts the stream that tells it is ready under its key.
 */
public final class LazyInitManager {
    private static final Map<String, Observable<Boolean>> sReady = new ConcurrentHashMap<>();

    private LazyInitManager() {
    }

    public static void putReadyObservable(String key, Observable<Boolean> ready) {
        sReady.put(key, ready);
    }
}
