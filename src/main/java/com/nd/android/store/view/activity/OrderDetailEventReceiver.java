/*
 * Forwards pay-result bus events to the order-detail activity's pay helper and ignores every other
 * event name. The payload is cast to MapScriptable in onEvent before the name is compared.
 */
package com.nd.android.store.view.activity;

import com.nd.android.commons.bus.EventReceiver;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

class OrderDetailEventReceiver implements EventReceiver {
    final OrderDetailActivity activity;
    OrderDetailEventReceiver(OrderDetailActivity detailActivity) {
        activity = detailActivity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void handlePayResult(String code, MapScriptable mapScriptable) {
        if (code.equals("social_shop_eventbus_key_payresult")) {
            activity.mPayUtil.dispatchPayEvent(mapScriptable);
        }
    }

    @Override
    public void onEvent(String s, Object o) {
        handlePayResult(s, (MapScriptable) o);
    }

}
