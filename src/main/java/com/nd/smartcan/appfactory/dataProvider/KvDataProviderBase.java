/*
 * Keeps a list of observers for each key and calls every one of them when a subclass reports a
 * change of that key through notifyChange. Every access to the observer map locks on the map
 * itself.
 */
package com.nd.smartcan.appfactory.dataProvider;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base of the components' data providers: it keeps the observers of each key and tells them
 * of a change.
 */
public abstract class KvDataProviderBase implements IKvDataProvider {
    private final Map<String, List<IKvDataObserver>> mObservers = new HashMap<>();

    @Override
    public void addObserver(String key, IKvDataObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (mObservers) {
            List<IKvDataObserver> observers = mObservers.get(key);
            if (observers == null) {
                observers = new ArrayList<>();
                mObservers.put(key, observers);
            }
            // An observer added twice for one key is kept once, so it hears each change once.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    @Override
    public void removeObserver(String key, IKvDataObserver observer) {
        synchronized (mObservers) {
            List<IKvDataObserver> observers = mObservers.get(key);
            if (observers != null) {
                observers.remove(observer);
            }
        }
    }

    protected void notifyChange(String key, String value) {
        List<IKvDataObserver> observers;
        synchronized (mObservers) {
            List<IKvDataObserver> list = mObservers.get(key);
            if (list == null) {
                return;
            }
            // Observers are called on a copy outside the lock, so one may add or remove observers
            // during onChange without a ConcurrentModificationException or a deadlock on this
            // lock.
            observers = new ArrayList<>(list);
        }
        for (IKvDataObserver observer : observers) {
            observer.onChange(this, key, value);
        }
    }

    @Override
    public void onDestroy() {
        synchronized (mObservers) {
            // Only the observers are dropped; data a subclass holds is left to that subclass.
            mObservers.clear();
        }
    }
}
