package com.nd.android.store.core.pay;

import android.app.Activity;

import com.nd.android.store.command.ContextRequestCommand;
import com.nd.android.storesdk.ServiceFactory;

/**
 * Asks the shop server whether the controller's order is paid (1).
 */
class PayStatusQueryCommand extends ContextRequestCommand<Integer> {
    final PayPollTimer poller;

    PayStatusQueryCommand(PayPollTimer poller, Activity activity) {
        super(activity);
        this.poller = poller;
    }

    @Override
    public Integer doRequest() throws Exception {
        return ServiceFactory.INSTANCE.getOrdersService().searchOrderStatus(poller.controller.orderId);
    }
}
