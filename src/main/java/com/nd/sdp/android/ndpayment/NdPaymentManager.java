/*
 * Static entry points that turn payment events into work. payCertificateDeal and
 * payConsumeCertificate wrap the event data in a non-consume or a consume merchant and call pay.
 * payWithNewVoucher forwards the channel, source component and order id to a transparent activity,
 * and specialForVipComponent passes pay_params straight to CashPay. getPaymentChannelFromPaycert
 * extracts the chosen channel from event data.
 */
package com.nd.sdp.android.ndpayment;

import android.content.Context;
import android.content.Intent;

import com.nd.sdp.android.ndpayment.entity.ConsumeMerchant;
import com.nd.sdp.android.ndpayment.entity.NonConsumeMerchant;
import com.nd.sdp.android.ndpayment.entity.PayChannelItem;
import com.nd.sdp.android.ndpayment.inf.impl.CashPay;
import com.nd.sdp.android.ndpayment.widget.PaymentTranslentActivity;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.star.starmodule.util.LogUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NdPaymentManager {

    private static final String TAG = "NdPaymentManager";

    public NdPaymentManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Maps each channel item to its name, keeping list order; a null list throws.
     */
    public static List<String> getChanneName(List<PayChannelItem> list){

        List<String> list1 = new ArrayList<>();
        for(PayChannelItem item : list){
            list1.add(item.getChannel_name());
        }

        return list1;
    }

    /**
     * 从支付凭证中获得支付渠道，如果不存在，则返回null
     */
    public static String getPaymentChannelFromPaycert(MapScriptable<String, Object> mEventData) {
        LogUtils.d(TAG, "getPaymentChannelFromPaycert");

        String channel = null;

        if (mEventData == null) {
            channel = null;
        }
        else {

            try {
                // A top-level payment_channel overrides the one inside pay_params. Example:
                // pay_params {"payment_channel":"A"} with payment_channel "B" yields "B"; if
                // pay_params lacks the key, optString gives "".
                if (mEventData.containsKey("pay_params")) {
                    JSONObject jsonObject = new JSONObject((String) mEventData.get("pay_params"));
                    channel = jsonObject.optString("payment_channel");
                }

                if (mEventData.containsKey("payment_channel")) {
                    channel = (String) mEventData.get("payment_channel");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return channel;
    }

    /**
     * 支付事件响应
     */
    public static void payCertificateDeal(Context context, MapScriptable data) {
        LogUtils.d(TAG, "payCertificateDeal");
        NonConsumeMerchant mer = new NonConsumeMerchant(data, context);
        mer.pay();
    }

    /**
     * 支付事件响应
     */
    public static void payConsumeCertificate(Context context, MapScriptable<String, Object> mEventData) {

        LogUtils.d(TAG, "payConsumeCertificate");
        ConsumeMerchant paymentBll = new ConsumeMerchant(mEventData, context);
        paymentBll.pay();
    }

    /**
     * no ui page to get new voucher
     */
    public static void payWithNewVoucher(Context contexr, MapScriptable data) {
        try {
            LogUtils.d(TAG, "payWithNewVoucher");

            // Missing keys become null extras; any exception, such as a non-String value, is
            // printed and no activity is started.
            Intent intent = new Intent(contexr, PaymentTranslentActivity.class);
            String payChanel = (String) data.get("payment_channel");
            String comid = (String) data.get("source_component_id");
            String orderId = (String) data.get("order_id");

            intent.putExtra("payment_channel", payChanel);
            intent.putExtra("source_component_id", comid);
            intent.putExtra("order_id", orderId);

            contexr.startActivity(intent);

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Vip模块专用，直接调用CashPay
     */
    public static void specialForVipComponent(Context context, MapScriptable data){
        try {
            LogUtils.d(TAG, "specialForVipComponent");
            String comid = (String) data.get("source_component_id");
            String event_callback = (String) data.get("event_callback");
            // pay_params must be a mutable Map here; the source component id and callback event
            // are added to it before payCash, and any exception is only printed.
            Map params = (Map) data.get("pay_params");
            params.put("source_component_id", comid);
            params.put("event_callback", event_callback);
            CashPay cashPay = new CashPay(context);
            cashPay.payCash(params);

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


}
