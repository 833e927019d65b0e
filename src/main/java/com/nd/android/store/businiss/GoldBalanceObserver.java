/*
 * Answers one gold balance request: the first change unsubscribes it, and the subscriber gets the
 * balance as a whole number, then completion.
 */
package com.nd.android.store.businiss;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import rx.Subscriber;

/**
 * Emits the gold balance the payment provider answers (whole units) and completes.
 */
class GoldBalanceObserver implements IKvDataObserver {
    final GoldBalanceSource source;
    final Subscriber<? super Integer> subscriber;
    final IKvDataProvider provider;

    GoldBalanceObserver(GoldBalanceSource source, Subscriber<? super Integer> subscriber, IKvDataProvider provider) {
        this.source = source;
        this.subscriber = subscriber;
        this.provider = provider;
    }

    /**
     * The balance a provider answers, e.g. "70.5" gives 70; no answer gives 0.
     */
    static Integer toBalance(String value) {
        // The cast drops the fraction toward zero, so "-3.7" gives -3; blank text gives 0, and
        // text that is not a number throws NumberFormatException out of onChange.
        return value == null || value.trim().isEmpty() ? 0 : (int) Double.parseDouble(value);
    }

    @Override
    public void onChange(KvDataProviderBase dataProvider, String key, String value) {
        // Unsubscribing before emitting keeps the observer to a single answer.
        provider.removeObserver(key, this);
        subscriber.onNext(toBalance(value));
        subscriber.onCompleted();
    }
}
