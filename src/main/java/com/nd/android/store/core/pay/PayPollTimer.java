/*
 * CountDownTimer that polls the payment status for PayController; its finished flag ensures that
 * only one of the timeout and a confirmed payment completes the flow.
 */
package com.nd.android.store.core.pay;

import android.os.CountDownTimer;

import com.nd.android.store.R;
import com.nd.android.store.core.ToastUtils;
import com.nd.sdp.imapp.fix.Hack;

class PayPollTimer extends CountDownTimer {
    final PayController controller;
    boolean finished = false;

    PayPollTimer(PayController payController, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        controller = payController;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onFinish() {
        if (!finished) {
            finished = true;
            if (controller.searchDialog != null && controller.searchDialog.isShowing()) {
                controller.searchDialog.dismiss();
                controller.searchDialog = null;
            }
            if (controller.callback != null) {
                ToastUtils.showResTips(R.string.store_charge_search_pay_success);
                controller.callback.onChargeSearchSuccess();
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long timeLeft = millisUntilFinished / 1000;
        // timeLeft is whole seconds by integer division; with ticks about a second apart starting
        // from 30000 ms, queries go out at 29, 28, 27, 22, 17, 12, 7 and 2 seconds left.
        if (timeLeft >= 28 || timeLeft % 5 == 2) {
            controller.executeRequest(new PayStatusQueryCommand(this, controller.activity), new PollStatusCallback(this, controller.activity));
        }
    }
}
