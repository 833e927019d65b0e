/*
 * Adapts a two-argument RxJava zip function so the paired e-money and gold balances reach a
 * BalanceManager.BalanceCallBack; it returns null because nothing uses the zipped stream's items.
 */
package com.nd.android.store.businiss;

import com.nd.sdp.imapp.fix.Hack;

import rx.functions.Func2;

class BalanceCombiner implements Func2
{
    final BalanceManager manager;
    final BalanceManager.BalanceCallBack callback;

    BalanceCombiner(BalanceManager balanceManager, BalanceManager.BalanceCallBack balanceCallBack)
    {
        manager = balanceManager;
        callback = balanceCallBack;
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    public Object deliverBalance(Integer emoneyBalance, Integer goldBalance)
    {
        // Both Integers are unboxed into onGetbalance's int parameters, so each must be non-null.
        callback.onGetbalance(emoneyBalance, goldBalance);
        return null;
    }

    @Override
    public Object call(Object o, Object o2)
    {
        return deliverBalance((Integer) o, (Integer) o2);
    }
}
