/*
 * Eagerly created singleton that fetches two balances at once. Each call builds fresh e-money and
 * gold sources, zips them and subscribes with no subscriber, so the only output is the callback
 * that BalanceCombiner runs.
 */
package com.nd.android.store.businiss;

import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;

public class BalanceManager
{
    public final static String TAG = BalanceManager.class.getName();
    private static BalanceManager ourInstance = new BalanceManager();

    private BalanceManager()
    {
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    private Observable<Integer> getEmoneyObservable()
    {
        return Observable.create(new EmoneyBalanceSource(this));
    }

    private Observable<Integer> getGoldObservable()
    {
        return Observable.create(new GoldBalanceSource(this));
    }

    public static BalanceManager getInstance()
    {
        return ourInstance;
    }

    public void getBalanceInfo(BalanceCallBack balanceCallBack)
    {
        // zip pairs the n-th emission of each source, so the callback fires once per pair and not
        // at all until both sources have emitted; the returned subscription is not kept.
        Observable.zip(getEmoneyObservable(), getGoldObservable(), new BalanceCombiner(this, balanceCallBack)).subscribe();
    }

    public interface BalanceCallBack
    {
        void onGetbalance(int balance, int goldBalance);
    }
}
