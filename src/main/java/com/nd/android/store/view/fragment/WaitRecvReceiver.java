package com.nd.android.store.view.fragment;

/**
 * The waiting for receipt tab reloads as the all-orders tab does.
 */
class WaitRecvReceiver extends AllOrdersReceiver {

    WaitRecvReceiver(OrdersFragment fragment) {
        super(fragment);
    }
}
