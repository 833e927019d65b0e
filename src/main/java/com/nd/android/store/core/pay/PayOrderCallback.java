/*
 * Result handler for creating an order and paying. It first tells the controller's callback, if
 * one is set, whether the order succeeded or failed, and then lets PayController trigger the
 * payment event or show the failure, so onOrderSuccess runs before the pay dialog closes.
 */
package com.nd.android.store.core.pay;

import android.app.Activity;

import com.nd.android.storesdk.bean.order.OrderPostResult;
import com.nd.android.store.command.ActivityCallback;
import com.nd.sdp.imapp.fix.Hack;

class PayOrderCallback extends ActivityCallback<OrderPostResult> {
    final PayController controller;

    PayOrderCallback(PayController controller, Activity context) {
        super(context);
        this.controller = controller;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void handleSuccess(OrderPostResult orderPostResult) {
        if (controller.callback != null) {
            controller.callback.onOrderSuccess();
        }
        controller.handlePayResult(orderPostResult);
    }

    @Override
    public void handleFailure(Exception e) {
        if (controller.callback != null) {
            controller.callback.onOrderFailure();
        }
        controller.handlePayError(e);
    }
}
