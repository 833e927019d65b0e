/*
 * RxJava OnSubscribe for the e-money balance. On subscription it looks up the wallet key-value
 * provider, registers an EmoneyBalanceObserver for the balance key with the subscriber and
 * provider, and then reads the current value once.
 */
package com.nd.android.store.businiss;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import rx.Observable;
import rx.Subscriber;

class EmoneyBalanceSource implements Observable.OnSubscribe
{
    final BalanceManager manager;

    EmoneyBalanceSource(BalanceManager balanceManager)
    {
        manager = balanceManager;
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    public void emitEmoneyBalance(final Subscriber<? super Integer> subscriber)
    {
        IKvDataProvider kvDataProvider = AppFactory.instance().getDataCenter().getKvProvider(
                "com.nd.sdp.component.wallet:coin");
        if (kvDataProvider != null)
        {
            final String requestKey = "emoneybalance";
            kvDataProvider.addObserver(requestKey, new EmoneyBalanceObserver(this, subscriber, kvDataProvider));
            // The value read here is only logged and the subscriber is passed only to the
            // observer; when the provider is missing no observer is created, so this code gives
            // the subscriber nothing and BalanceManager's zip never fires.
            Integer balance = kvDataProvider.getInt(requestKey);
            Logger.i(BalanceManager.TAG, "同步-代币余额为：" + balance);
        }
    }

    @Override
    public void call(Object o)
    {
        emitEmoneyBalance((Subscriber) o);
    }
}
