package com.nd.android.store.core.pay;

import android.app.Activity;

import com.nd.android.store.command.ContextRequestCommand;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.order.OrderPostParam;
import com.nd.android.storesdk.bean.order.OrderPostResult;

/**
 * Creates the order on the shop server; the answer carries its charge.
 */
class CreateOrderCommand extends ContextRequestCommand<OrderPostResult> {
    final PayController controller;
    final OrderPostParam param;

    CreateOrderCommand(PayController controller, Activity activity, OrderPostParam param) {
        super(activity);
        this.controller = controller;
        this.param = param;
    }

    @Override
    public OrderPostResult doRequest() throws Exception {
        return ServiceFactory.INSTANCE.getOrdersService().createOrderPost(param);
    }
}
