package com.nd.android.store.view.fragment;

/**
 * The refunded tab reloads as the all-orders tab does.
 */
class RefundReceiver extends AllOrdersReceiver {

    RefundReceiver(OrdersFragment fragment) {
        super(fragment);
    }
}
