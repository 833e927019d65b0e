/*
 * Receives bus events for the order-confirm activity and passes pay-result events on to its pay
 * helper, ignoring every other event name. Payloads are cast to MapScriptable in onEvent before
 * the name is compared.
 */
package com.nd.android.store.view.activity;

import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.store.core.pay.PayController;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

class OrderConfirmEventReceiver implements EventReceiver {
    final NewStoreOrderConfirmActivity activity;
    OrderConfirmEventReceiver(NewStoreOrderConfirmActivity orderConfirmActivity) {
        activity = orderConfirmActivity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void handlePayResult(String code, MapScriptable mapScriptable) {
        if (code.equals("social_shop_eventbus_key_payresult")) {
            // Logs under the pay controller's tag before dispatching.
            Logger.i(PayController.TAG, "订单确认页面收到事件");
            activity.mPayUtil.dispatchPayEvent(mapScriptable);
        }
    }

    @Override
    public void onEvent(String s, Object o) {
        handlePayResult(s, (MapScriptable) o);
    }

}
