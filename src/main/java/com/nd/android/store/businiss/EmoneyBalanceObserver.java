/*
 * Answers one balance request: on the first change it reports, it unsubscribes, gives the
 * subscriber one value, then completes.
 */
package com.nd.android.store.businiss;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import rx.Subscriber;

/**
 * Emits the e-money balance the wallet provider answers (whole units) and completes.
 */
class EmoneyBalanceObserver implements IKvDataObserver {
    final EmoneyBalanceSource source;
    final Subscriber<? super Integer> subscriber;
    final IKvDataProvider provider;

    EmoneyBalanceObserver(EmoneyBalanceSource source, Subscriber<? super Integer> subscriber, IKvDataProvider provider) {
        this.source = source;
        this.subscriber = subscriber;
        this.provider = provider;
    }

    @Override
    public void onChange(KvDataProviderBase dataProvider, String key, String value) {
        // Removing itself first makes it one-shot, so no second onNext follows onCompleted.
        provider.removeObserver(key, this);
        // Uses the gold conversion: "12.9" gives 12, and no answer gives 0.
        subscriber.onNext(GoldBalanceObserver.toBalance(value));
        subscriber.onCompleted();
    }
}
