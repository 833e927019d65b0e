package com.nd.android.store.view.fragment;

/**
 * The waiting for payment tab reloads as the all-orders tab does.
 */
class WaitPayReceiver extends AllOrdersReceiver {

    WaitPayReceiver(OrdersFragment fragment) {
        super(fragment);
    }
}
