/*
 * Coin payment with no network call of its own. payCert copies the cert map and raises an
 * emoney_pay event through AppFactory with the stored context.
 */
package com.nd.sdp.android.ndpayment.inf.impl;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class NdCoinPay extends BasePayCoin {
    private Context mContext = null;

    public NdCoinPay(Context context) {
        this.mContext = context;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void payCert(MapScriptable<String, Object> params) {
        if (params == null) {
            throw new IllegalArgumentException("the ndPay method does not surpport null param");
        }
        // The event receives a new map holding the caller's entries, not the caller's map object
        // itself.
        MapScriptable<String, Object> scriptable = new MapScriptable();
        scriptable.putAll(params);
        AppFactory.instance().triggerEvent(this.mContext, "emoney_pay", scriptable);
    }
}
