/*
 * Base cert check used by pay. A null cert fails. A non-null cert fails only when it names a
 * payment channel that PayCoinHelper.isChannelValid rejects.
 */
package com.nd.sdp.android.ndpayment.inf.impl;

import com.nd.sdp.android.ndpayment.NdPaymentManager;
import com.nd.sdp.android.ndpayment.inf.ValidationInf;
import com.nd.sdp.android.ndpayment.util.LogUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class DataValidation implements ValidationInf {
    private static final String TAG = "DataValidation";

    public DataValidation() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * For example, a cert whose channel reads CHANNEL_WECHAT passes, while any channel outside the
     * six names in PayCoinHelper is logged and rejected.
     */
    public boolean isCertValid(MapScriptable<String, Object> payCert) {
        boolean ret = true;
        if (payCert != null) {
            String payType = NdPaymentManager.getPaymentChannelFromPaycert(payCert);
            if (!(payType == null || PayCoinHelper.isChannelValid(payType))) {
                LogUtil.d(TAG, "the payment_channel is invalid");
                ret = false;
            }
            // a cert without a payment channel is accepted
            return ret;
        }
        LogUtil.d(TAG, "the payCert param can't be null");
        ret = false;
        return ret;
    }
}
