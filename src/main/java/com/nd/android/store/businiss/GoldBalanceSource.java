/*
 * RxJava OnSubscribe for the gold balance, built like the e-money source but on the payment
 * component's provider. It registers a GoldBalanceObserver for the gold key with the subscriber
 * and provider, then reads the key once as a string.
 */
package com.nd.android.store.businiss;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import rx.Observable;
import rx.Subscriber;

class GoldBalanceSource implements Observable.OnSubscribe
{
    final BalanceManager manager;

    GoldBalanceSource(BalanceManager balanceManager)
    {
        manager = balanceManager;
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    public void emitGoldBalance(final Subscriber<? super Integer> subscriber)
    {
        final IKvDataProvider kvDataProvider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:coin");
        if (kvDataProvider != null)
        {
            final String requestKey = "CHANNEL_GOLD";
            kvDataProvider.addObserver(requestKey, new GoldBalanceObserver(this, subscriber, kvDataProvider));
            // Read as a string here, though the zipped stream carries Integers; the value is only
            // logged and the subscriber is reached only through the observer, so a missing
            // provider means this code emits nothing.
            String balance = kvDataProvider.getString(requestKey);
            Logger.i(BalanceManager.TAG, "同步-金币余额为：" + balance);
        }
    }

    @Override
    public void call(Object o)
    {
        emitGoldBalance((Subscriber) o);
    }
}
