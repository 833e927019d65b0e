/*
 * Reports payment outcomes to the app. Each result method posts a ClosePaymentEvent on the default
 * EventBus. It then fills the shared static payResultMap with the result flag, result code,
 * localized message and source component id, and triggers payment_event_pay_result with that map.
 * The source id comes from mSourceComId, which has to be set beforehand or null is sent; only the
 * not-supported path reads it from the event data instead.
 */
package com.nd.sdp.android.ndpayment;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.sdp.android.ndpayment.R;
import com.nd.sdp.android.ndpayment.entity.ClosePaymentEvent;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import de.greenrobot.event.EventBus;

/**
 * 支付结果回调
 */
public class PayResultNotification {

    private static final int PLEASE_INSTALLED_WECHAT_APP = R.string.module_ndpayment_please_installed_wechat_app;
    private static final int PAY_SUCCESS = R.string.module_ndpayment_pay_success;
    private static final int PAY_FAIL = R.string.module_ndpayment_pay_fail;
    private static final int PAY_CANCEL = R.string.module_ndpayment_pay_cancel;
    private static final int PAY_WAITING = R.string.module_ndpayment_pay_waiting;
    private static final int PAY_NOT_SUPPORT = R.string.module_ndpayment_pay_apply_not_surpport;


	/**
	 * Set from outside before a result is reported; otherwise the value from the previous payment
	 * is sent again.
	 */
	public static String mSourceComId = null;
    public static String eventCallback = null;
	/**
	 * One map is reused for every result, so each report overwrites the same keys, and
	 * triggerEvent always receives the same object.
	 */
	public static MapScriptable<String, Object> payResultMap = new MapScriptable<>();
	public static final String EVENT_PAYMENT_EVENT_PAY_RESULT = "payment_event_pay_result";

    public PayResultNotification() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Code strings placed under code in the result map; only SUCCESS, CANCEL, FAIL, WAITING and
     * NOT_SUPPORT are used in this class.
     */
    public static final class PAYMENT_RESULT_CODE {
        public static final String SUCCESS = "PAYMENT/PAY_SUCCESS";
        public static final String CANCEL = "PAYMENT/PAY_CANCEL";
        public static final String FAIL = "PAYMENT/PAY_FAIL";
        public static final String BALANCENOTENOGH = "PAYMENT/PWD_BALANCE_NOT_ENOUGH";
        public static final String PWDMISSING = "PAYMENT/PWD_MISSING";
        public static final String WAITING = "PAYMENT/PAY_WAITING";
        public static final String NOT_SUPPORT = "PAYMENT/PAY_NOT_SUPPORT";

        public PAYMENT_RESULT_CODE() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
	}

    /**
     * 等待或其他支付未完成结果回调
     */
	public static void onPayWaitting(Context context) {

	    // The ClosePaymentEvent is posted before the result event; result is false because the
	    // payment has not completed.
	    EventBus.getDefault().post(new ClosePaymentEvent());
		payResultMap.put("result", false);
        payResultMap.put("code", PAYMENT_RESULT_CODE.WAITING);
        payResultMap.put("name", getErrMsg(context, "PAY_WAITING"));
		payResultMap.put("source_component_id", mSourceComId);

		AppFactory.instance().triggerEvent(context, EVENT_PAYMENT_EVENT_PAY_RESULT, payResultMap);
	}

    /**
     * 支付成功结果回调
     */
	public static void onPaySuccess(Context context) {

	    EventBus.getDefault().post(new ClosePaymentEvent());
	    payResultMap.put("result", true);
        payResultMap.put("code", PAYMENT_RESULT_CODE.SUCCESS);
        payResultMap.put("name", getErrMsg(context, "PAY_SUCCESS"));
		payResultMap.put("source_component_id", mSourceComId);
        AppFactory.instance().triggerEvent(context, EVENT_PAYMENT_EVENT_PAY_RESULT, payResultMap);

	}

    /**
     * 支付失败结果回调
     */
    public static void onPayFail(Context context) {

        EventBus.getDefault().post(new ClosePaymentEvent());
        payResultMap.put("result", false);
        payResultMap.put("code", PAYMENT_RESULT_CODE.FAIL);
        payResultMap.put("name", getErrMsg(context, "PAY_FAIL"));
        payResultMap.put("source_component_id", mSourceComId);
        AppFactory.instance().triggerEvent(context, EVENT_PAYMENT_EVENT_PAY_RESULT, payResultMap);

    }

    /**
     * 支付失败结果回调
     */
	public static void onPayFail(Context context, String reason) {

	    EventBus.getDefault().post(new ClosePaymentEvent());

        payResultMap.put("result", false);
        payResultMap.put("code", PAYMENT_RESULT_CODE.FAIL);
        // reason must match a key in getErrMsg: PAY_FAIL gives the fail text, an unknown reason
        // gives an empty name, and a null reason throws NullPointerException from the switch.
        payResultMap.put("name", getErrMsg(context, reason));
        payResultMap.put("source_component_id", mSourceComId);

        AppFactory.instance().triggerEvent(context, EVENT_PAYMENT_EVENT_PAY_RESULT, payResultMap);

	}

    /**
     * 支付取消结果回调
     */
    public static void onPayCancel(Context context) {

        EventBus.getDefault().post(new ClosePaymentEvent());

        payResultMap.put("result", false);
        payResultMap.put("code", PAYMENT_RESULT_CODE.CANCEL);
        payResultMap.put("name", getErrMsg(context, "PAY_CANCEL"));
        payResultMap.put("source_component_id", mSourceComId);
        AppFactory.instance().triggerEvent(context, EVENT_PAYMENT_EVENT_PAY_RESULT, payResultMap);

    }

    /**
     * 申请支付渠道不支持
     */
    public static void applyPayChannelNotSurpport(Context context, MapScriptable mEventData) {

        // If mEventData is null, the ClosePaymentEvent has already been posted and the map partly
        // updated, but the exception is only printed and no result event is triggered.
        try {
            EventBus.getDefault().post(new ClosePaymentEvent());
            payResultMap.put("result", false);
            payResultMap.put("code", PAYMENT_RESULT_CODE.NOT_SUPPORT);
            payResultMap.put("name", getErrMsg(context, "PAY_NOT_SUPPORT"));
            payResultMap.put("source_component_id", mEventData.get("source_component_id"));
            AppFactory.instance().triggerEvent(context, EVENT_PAYMENT_EVENT_PAY_RESULT, payResultMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @NonNull
    private static String getErrMsg(Context context, String reason) {
        String msg = "";
        // Reasons without a case leave msg as "", so the method never returns null and an unknown
        // reason sends an empty name.
        switch (reason) {
            case "PLEASE_INSTALLED_WECHAT_APP":
                msg = context.getString(PLEASE_INSTALLED_WECHAT_APP);
                break;
            case "PAY_SUCCESS":
                msg = context.getString(PAY_SUCCESS);
                break;
            case "PAY_FAIL":
                msg = context.getString(PAY_FAIL);
                break;
            case "PAY_CANCEL":
                msg = context.getString(PAY_CANCEL);
                break;
            case "PAY_WAITING":
                msg = context.getString(PAY_WAITING);
                break;
            case "PAY_NOT_SUPPORT":
                msg = context.getString(PAY_NOT_SUPPORT);
                break;
        }
        return msg;
    }


}
