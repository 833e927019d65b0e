/*
 * Alipay payment: payCert reads the component id, channel and order id from the cert map and
 * starts the voucher-fetch flow of CashPay.payCashWithNewVoucher.
 */
package com.nd.sdp.android.ndpayment.inf.impl;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class Alipay extends CashPay {
    public Alipay(Context con) {
        super(con);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void payCert(MapScriptable<String, Object> payParams) {
        payCashWithNewVoucher((String) payParams.get("source_component_id"), (String) payParams.get("payment_channel"), (String) payParams.get("order_id"));
    }
}
