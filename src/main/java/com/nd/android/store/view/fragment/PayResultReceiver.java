package com.nd.android.store.view.fragment;

import com.nd.android.commons.bus.EventReceiver;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Hands the payment component's results to the pay helper of the fragment that paid.
 */
class PayResultReceiver implements EventReceiver {
    final OrdersFragment fragment;

    PayResultReceiver(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String topic, Object event) {
        if ("social_shop_eventbus_key_payresult".equals(topic) && fragment.mPayUtil != null) {
            fragment.mPayUtil.dispatchPayEvent((MapScriptable) event);
        }
    }
}
