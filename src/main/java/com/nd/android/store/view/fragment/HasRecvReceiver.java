package com.nd.android.store.view.fragment;

/**
 * The received tab reloads as the all-orders tab does.
 */
class HasRecvReceiver extends AllOrdersReceiver {

    HasRecvReceiver(OrdersFragment fragment) {
        super(fragment);
    }
}
