package com.nd.android.store.core.pay;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Handles the payment component's result for the store's order on the UI thread: a payment that
 * succeeded or is still waiting is confirmed by querying the shop server; cancel and failure go to
 * the callback. Results of other components, or before this controller sent a charge, are ignored.
 */
class PayEventRunnable implements Runnable {
    final PayController controller;
    final MapScriptable message;

    PayEventRunnable(PayController controller, MapScriptable message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void run() {
        if (controller.orderId == null || !"com.nd.social.socialshop".equals(message.get("source_component_id"))) {
            return;
        }
        String code = String.valueOf(message.get("code"));
        if ("PAYMENT/PAY_SUCCESS".equals(code) || "PAYMENT/PAY_WAITING".equals(code)) {
            controller.startPolling();
        } else if (controller.callback != null && "PAYMENT/PAY_CANCEL".equals(code)) {
            controller.callback.onPayCancel();
        } else if (controller.callback != null) {
            Object name = message.get("name");
            controller.callback.onPayFailed(name == null ? null : String.valueOf(name));
        }
    }
}
