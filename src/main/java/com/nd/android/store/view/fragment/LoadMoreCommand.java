/*
 * Fetches ten orders from a given offset for the fragment's filter. The filter is read when the
 * command is built, so switching tabs later leaves this request on the earlier filter.
 */
package com.nd.android.store.view.fragment;

import android.app.Activity;

import com.nd.android.store.command.ContextRequestCommand;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.order.OrderSummaryList;

/**
 * A page of the tab's orders from the server.
 */
class LoadMoreCommand extends ContextRequestCommand<OrderSummaryList> {
    final OrdersFragment fragment;
    final String filter;
    final int offset;

    LoadMoreCommand(OrdersFragment fragment, Activity activity, int offset) {
        super(activity);
        this.fragment = fragment;
        this.filter = fragment.mFilter;
        this.offset = offset;
    }

    @Override
    public OrderSummaryList doRequest() throws Exception {
        // At most ten orders come back; e.g. offset 20 asks for the 21st to 30th orders of the
        // filter.
        return ServiceFactory.INSTANCE.getOrdersService().getOrdersList(offset, 10, filter);
    }
}
