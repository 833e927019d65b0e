package com.nd.sdp.android.ndpayment;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The payment switches of the component's config, set at login for the whole process. Alipay and
 * WeChat Pay are refused while their switch is off.
 */
public class PaySwitchHelper {
    public static final String EVENT_PAY_SWITCH = "payment_event_pay_switch";

    private static boolean sAlipay;
    private static boolean sWechatpay;
    private static boolean sFzf;

    public PaySwitchHelper(boolean alipay, boolean wechatpay, boolean fzf) {
        sAlipay = alipay;
        sWechatpay = wechatpay;
        sFzf = fzf;
    }

    public static boolean isAlipay() {
        return sAlipay;
    }

    public static boolean isWechatpay() {
        return sWechatpay;
    }

    /**
     * Tells the other components the switches, under the config's names.
     */
    public void sendPayswitchEvent(Context context) {
        MapScriptable<String, Object> data = new MapScriptable<>();
        data.put("payment_switch_alipay", sAlipay);
        data.put("payment_switch_wechatpay", sWechatpay);
        data.put("payment_switch_fzf", sFzf);
        AppFactory.instance().triggerEvent(context, EVENT_PAY_SWITCH, data);
    }
}
