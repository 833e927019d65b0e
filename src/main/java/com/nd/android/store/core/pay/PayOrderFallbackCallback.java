package com.nd.android.store.core.pay;

import android.app.Activity;

import com.nd.android.storesdk.bean.order.OrderPostResult;
import com.nd.android.store.command.ActivityCallback;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Handles paying an existing order: no order callbacks, and failure goes to onPayFailed with the
 * exception message, which may be null.
 */
class PayOrderFallbackCallback extends ActivityCallback<OrderPostResult> {
    final PayController controller;

    PayOrderFallbackCallback(PayController controller, Activity context) {
        super(context);
        this.controller = controller;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void handleSuccess(OrderPostResult orderPostResult) {
        controller.handlePayResult(orderPostResult);
    }

    @Override
    public void handleFailure(Exception e) {
        if (controller.callback != null) {
            controller.callback.onPayFailed(e.getMessage());
        }
        controller.handlePayError(e);
    }
}
