package com.nd.paysdk;

import com.nd.paysdk.model.ChargeInfo;
import com.nd.paysdk.model.PayState;

/**
 * Stand-in for the vendor pay SDK's result callback.
 */
public interface PayCallBack {
    void onComplete(ChargeInfo chargeInfo, PayState payState, int errCode, String errMsg);
}
