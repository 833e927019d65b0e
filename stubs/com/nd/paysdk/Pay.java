package com.nd.paysdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nd.paysdk.model.ChargeInfo;
import com.nd.paysdk.model.PayState;

/**
 * Stand-in for the vendor's aggregate pay SDK (Alipay and WeChat Pay behind one cashier). Billing
 * is not rebuilt here: every charge is answered unpaid, later, on the main thread: cancelled, or
 * failed when the charge holds no pay params.
 */
public class Pay {
    /**
     * The answer to a charge that holds pay params. Only a test sets another state.
     */
    public static PayState answer = PayState.CANCEL;

    public static void doPay(Context context, String charge, final PayCallBack callBack) {
        final ChargeInfo info = new ChargeInfo(charge);
        final PayState state = info.getPayParams().isEmpty() ? PayState.FAILURE : answer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onComplete(info, state, state == PayState.SUCCESS ? 0 : -1, state.name());
            }
        });
    }
}
