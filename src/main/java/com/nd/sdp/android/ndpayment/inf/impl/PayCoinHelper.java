/*
 * Holds the channel whitelist that DataValidation checks against.
 */
package com.nd.sdp.android.ndpayment.inf.impl;

import com.nd.sdp.imapp.fix.Hack;

public class PayCoinHelper {
    public PayCoinHelper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * True only for an exact, case-sensitive match with one of six channel names; null, or for
     * example channel_cash, returns false.
     */
    public static boolean isChannelValid(String payType) {
        if (payType == null || (!payType.equals("CHANNEL_CASH") && !payType.equals("CHANNEL_ALIPAY") && !payType.equals("CHANNEL_WECHAT") && !payType.equals("CHANNEL_EMONEY") && !payType.equals("CHANNEL_POINT") && !payType.equals("CHANNEL_EMONEY_RMB"))) {
            return false;
        }
        return true;
    }
}
