/*
 * Bridges the reward component to the payment component through framework events and checks
 * whether a component is present.
 */
package com.nd.android.playingreward.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.playingreward.RewardComponent;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class PaymentEventHelper
{
    public static void sendPayCertificate(Context context, String payParams)
    {
        // An empty or null payParams sends nothing. The source id comes from
        // RewardComponent.sComponentId and is null if afterInit has not run yet.
        if (!TextUtils.isEmpty(payParams))
        {
            MapScriptable scriptable = new MapScriptable();
            scriptable.put("source_component_id", RewardComponent.sComponentId);
            scriptable.put("pay_params", payParams);
            AppFactory.instance().triggerEvent(context, "payment_event_pay_certificate", scriptable);
        }
    }

    /**
     * True when the framework returns any component registered under this id.
     */
    public static boolean isComponentAvailable(String serviceBeanId)
    {
        return AppFactory.instance().getComponent(serviceBeanId) != null;
    }
}
