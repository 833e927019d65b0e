/*
 * Connects the event bus to the e-money screen. RewardEmoneyActivity registers one instance in
 * onCreate and unregisters it in onDestroy, and each pay-result event is handed to that activity's
 * pay manager.
 */
package com.nd.android.playingreward.view.activity;

import com.nd.android.commons.bus.EventReceiver;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

class PayResultReceiver implements EventReceiver {
    final RewardEmoneyActivity activity;

    PayResultReceiver(RewardEmoneyActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void handlePayResult(String topic, MapScriptable event) {
        // Only the pay-result topic is forwarded and other topics are ignored. The topic must be
        // non-null because equals is called on it.
        if (topic.equals("eventbus_key_payresult")) {
            this.activity.mPayUtil.handlePayEvent(event);
        }

    }

    @Override
    public void onEvent(String topic, Object event) {
        // The cast requires every event reaching this receiver to be a MapScriptable. Any other
        // type throws ClassCastException before the topic is checked.
        this.handlePayResult(topic, (MapScriptable) event);
    }
}
