/*
 * Turns a payment-result event from the client pay SDK into UI feedback on the main thread:
 * RewardPayManager.handlePayEvent posts it, and run maps the event's code string to a toast, a
 * listener call, or the start of order polling.
 */
package com.nd.android.playingreward.view.pay;

import com.nd.android.playingreward.R;
import com.nd.android.playingreward.utils.ToastUtils;
import com.nd.android.playingreward.view.activity.RewardEmoneyActivity;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 显示支付结果的Runnable
 */
class PayResultRunnable implements Runnable{
    final MapScriptable scriptable;
    final RewardPayManager payManager;
    PayResultRunnable(RewardPayManager payManager,MapScriptable scriptable) {
        this.payManager = payManager;
        this.scriptable = scriptable;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void run() {
        payManager.dismissProgressDialog();
        // Both values are cast to String, so any other type stored under these keys throws
        // ClassCastException.
        String code = (String) scriptable.get("code");
        String name = (String) scriptable.get("name");
        Logger.i(RewardEmoneyActivity.TAG, "接收到支付结果事件，code为：" + code);
        switch (code) {
            case "PAYMENT/PAY_SUCCESS":
                // Success reported by the client is confirmed against the server by polling the
                // order before onPaySuccess fires.
                payManager.startPayQuery();
                break;
            case "PAYMENT/PAY_FAIL":
                ToastUtils.showResToast(R.string.reward_pay_failed);
                if (payManager.listener != null) {
                    payManager.listener.onPayFailed();
                }
                break;
            case "PAYMENT/PAY_CANCEL":
                ToastUtils.showResToast(R.string.reward_pay_cancel);
                if (payManager.listener != null) {
                    payManager.listener.onPayCancel();
                }
                break;
            // Waiting also starts polling, and the listener hears onPayPending at once, before any
            // query result arrives.
            case "PAYMENT/PAY_WAITING":
                payManager.startPayQuery();
                if (payManager.listener != null) {
                    payManager.listener.onPayPending();
                }
                break;
            case "PAYMENT/PAY_NOT_SUPPORT":
                ToastUtils.showResToast(R.string.reward_pay_notsupport);
                if (payManager.listener != null) {
                    payManager.listener.onPayFailed();
                }
                break;
            // These two codes show no toast and notify no listener.
            case "PAYMENT/PWD_MISSING":
                break;
            case "PAYMENT/MOBILE_MISSING":
                break;
            // Unknown codes show the event's name text as the toast and count as failure.
            default:
                ToastUtils.showToast(name);
                if (payManager.listener != null) {
                    payManager.listener.onPayFailed();
                }
                break;
        }
    }
}
