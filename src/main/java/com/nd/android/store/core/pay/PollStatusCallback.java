/*
 * Handles one status query from PayPollTimer. Only a status equal to 1 ends polling; failures and
 * other values leave the timer running, so later ticks query again.
 */
package com.nd.android.store.core.pay;

import android.app.Activity;

import com.nd.android.store.command.ActivityCallback;
import com.nd.sdp.imapp.fix.Hack;

class PollStatusCallback extends ActivityCallback<Integer> {

    final PayPollTimer poller;

    PollStatusCallback(PayPollTimer poller, Activity activity) {
        super(activity);
        this.poller = poller;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void handleFailure(Exception e) {
        // ignore polling errors
    }

    @Override
    public void handleSuccess(Integer payStatus) {
        if (payStatus != null && payStatus.equals(1)) {
            if (!poller.finished) {
                // finished is set before release, so release's call to onFinish does nothing and
                // onPaySuccess is the only completion callback.
                poller.finished = true;
                poller.controller.release();
                if (poller.controller.callback != null) {
                    poller.controller.callback.onPaySuccess();
                }
            }
        }
    }
}
