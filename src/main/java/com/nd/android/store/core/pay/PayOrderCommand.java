package com.nd.android.store.core.pay;

import android.app.Activity;

import com.nd.android.store.command.ContextRequestCommand;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.order.OrderPostResult;

/**
 * Asks the shop server for a new charge of an existing order, paid in the channel the order was
 * made with.
 */
class PayOrderCommand extends ContextRequestCommand<OrderPostResult> {
    final PayController controller;
    final String orderNo;

    PayOrderCommand(PayController controller, Activity activity, String orderNo, String channel) {
        super(activity);
        this.controller = controller;
        this.orderNo = orderNo;
    }

    @Override
    public OrderPostResult doRequest() throws Exception {
        return ServiceFactory.INSTANCE.getPayService().payOrderPost(orderNo, null, null);
    }
}
