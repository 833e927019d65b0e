package com.nd.android.store.view.fragment;

import com.nd.android.commons.bus.EventReceiver;

/**
 * An order changed: the tab loads its orders again, once its list is shown.
 */
class AllOrdersReceiver implements EventReceiver {
    final OrdersFragment fragment;

    AllOrdersReceiver(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String topic, Object event) {
        if (fragment.isGotData()) {
            fragment.loadMoreData(true);
        }
    }
}
