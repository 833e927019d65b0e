/*
 * Keeps a process-wide registry of payment channels registered by other components and routes a
 * payment to one of them. The two emoney channel names go to NdCoinPay when the wallet component
 * exists. Other registered channels are reached by a framework event or by opening a page, each
 * given source_component_id and pay_params as JSON. Anything else is reported as not supported.
 */
package com.nd.sdp.android.ndpayment;

import android.content.Context;
import android.net.Uri;

import com.nd.sdp.android.ndpayment.entity.PaymentBean;
import com.nd.sdp.android.ndpayment.inf.impl.NdCoinPay;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayChannelReghelper {

    /**
     * Keyed by channel_name; a later registration with the same name replaces the earlier one.
     */
    private static Map<String, PaymentBean> surpportChannels = new HashMap<>();

    public PayChannelReghelper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void payChannelRegDeal(MapScriptable data){

        PaymentBean paymentBean = new PaymentBean();

        // Each field is cast to String, so a non-String value throws ClassCastException; a null
        // channel_name is still stored, since HashMap allows a null key.
        String channel_name = (String) data.get("channel_name");
        String type = (String) data.get("type");
        String uri = (String) data.get("uri");
        String extra = (String) data.get("extra");

        paymentBean.setChannel_name(channel_name);
        paymentBean.setType(type);
        paymentBean.setUri(uri);
        paymentBean.setExtra(extra);

        surpportChannels.put(channel_name, paymentBean);

    }

    public static void dealPayComponentRegToPaymentCom(Context context, String channel, MapScriptable mEventData) throws Exception{

        // The emoney check comes first, so those two names never use the registry even if
        // registered.
        if(channel != null && ("CHANNEL_EMONEY".equals(channel) || "CHANNEL_EMONEY_RMB".equals(channel))){//兼容币支付
            if (AppFactory.instance().getComponent("com.nd.sdp.component.wallet") != null) {
                NdCoinPay ndCoinPay = new NdCoinPay(context);
                ndCoinPay.pay(mEventData);
            } else {
                PayResultNotification.applyPayChannelNotSurpport(context, mEventData);
            }
        }
        else if(surpportChannels.containsKey(channel)){//其他支付渠道
            PaymentBean paymentBean = surpportChannels.get(channel);
            JSONObject object = new JSONObject();
            object.put("source_component_id", mEventData.get("source_component_id"));
            object.put("pay_params", mEventData.get("pay_params"));
            String type = paymentBean.getType();
            String uri = paymentBean.getUri();
            // type picks the transport: EVENT triggers the event named by uri with the JSON under
            // extra, CMP opens uri with the URL-encoded JSON appended as the extra query
            // parameter; any other type throws to the caller.
            if ("EVENT".equals(type)) {
                MapScriptable data = new MapScriptable();
                data.put("extra", object.toString());
                AppFactory.instance().triggerEvent(context, uri, data);
            } else if ("CMP".equals(type)) {
                AppFactory.instance().goPage(context, uri + "?extra=" + Uri.encode(object.toString()));
            } else {
                throw new IllegalArgumentException("not surpported protocol" + type);
            }
        }
        else{
            PayResultNotification.applyPayChannelNotSurpport(context, mEventData);
        }


    }


}
