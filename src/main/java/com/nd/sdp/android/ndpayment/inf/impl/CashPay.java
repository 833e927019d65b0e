/*
 * Cash payment flow on top of PaymentCenterHelper. It either asks the server for an order's pay
 * parameters (payCashWithNewVoucher, then payCash with a CashPayParam) or builds them from a map
 * the caller supplies (payCash with a Map). Both paths hand the parameters to doPay. A false
 * return from doPay is reported as a failure, and the onPay hooks forward each outcome to
 * PayResultNotification. Before each payment the component id is written to the static
 * PayResultNotification.mSourceComId.
 */
package com.nd.sdp.android.ndpayment.inf.impl;

import android.app.Activity;
import android.content.Context;

import com.nd.sdp.android.ndpayment.PayResultNotification;
import com.nd.sdp.android.ndpayment.PaymentCenterHelper;
import com.nd.sdp.android.ndpayment.entity.CashPayParam;
import com.nd.sdp.android.ndpayment.entity.CashPayparamDetail;
import com.nd.sdp.android.ndpayment.entity.ClosePaymentEvent;
import com.nd.sdp.android.ndpayment.entity.PaymentGetAlipayVoucherParam;
import com.nd.sdp.android.ndpayment.http.PaymentServer;
import com.nd.sdp.android.ndpayment.http.WalletHttpCallback;
import com.nd.sdp.android.ndpayment.view.PaymentOrderDetailAcvitity;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.star.starmodule.util.ActivityStack;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class CashPay extends PaymentCenterHelper {
    /**
     * Passed to doPay, PaymentServer and every PayResultNotification call; WechatPay casts it to
     * Activity.
     */
    protected Context mContext = null;

    public CashPay(Context con) {
        this.mContext = con;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    protected void onPaySuccess() {
        finishOrderActivity();
    }

    /**
     * If a PaymentOrderDetailAcvitity is on the activity stack, it is sent to its result page and
     * finished. Otherwise success is reported through PayResultNotification, so only one of the
     * two happens.
     */
    private void finishOrderActivity() {
        Activity act = ActivityStack.getLast(PaymentOrderDetailAcvitity.class);
        if (act == null || !(act instanceof PaymentOrderDetailAcvitity)) {
            PayResultNotification.onPaySuccess(this.mContext);
            return;
        }
        ((PaymentOrderDetailAcvitity) act).gotoPayResultPage();
        act.finish();
    }

    protected void onPayFail() {
        PayResultNotification.onPayFail(this.mContext);
    }

    protected void onPayCancel() {
        PayResultNotification.onPayCancel(this.mContext);
    }

    protected void onPayWaiting() {
        PayResultNotification.onPayWaitting(this.mContext);
    }

    /**
     * Public key and wallet sign are sent as empty strings. The request sign is computed only
     * after the channel, the order id and those fields are set.
     */
    public void payCashWithNewVoucher(final String sourceComId, String paymentChannel, String orderId) {
        PaymentGetAlipayVoucherParam queryPayParams = new PaymentGetAlipayVoucherParam();
        PaymentServer payServer = new PaymentServer(this.mContext, false);
        queryPayParams.setPayment_channel(paymentChannel);
        queryPayParams.setOrder_id(orderId);
        queryPayParams.setPublic_key("");
        queryPayParams.setWallet_sign("");
        try {
            queryPayParams.setSign(queryPayParams.calSign());
            // The loading dialog of payServer is attached so that WalletHttpCallback dismisses it
            // on either outcome.
            payServer.queryPayparams(queryPayParams, new WalletHttpCallback<CashPayParam>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                public void onHttpSuccess(CashPayParam data) {
                    CashPay.this.payCash(sourceComId, data);
                }

                // Shows the cause's message, or the exception's own message when there is no
                // cause, then posts a ClosePaymentEvent on the default EventBus.
                public void onHttpFail(Exception e) {
                    e.printStackTrace();
                    if (e.getCause() != null) {
                        ToastUtil.show(e.getCause().getMessage());
                    } else {
                        ToastUtil.show(e.getMessage());
                    }
                    EventBus.getDefault().post(new ClosePaymentEvent());
                }
            }.initDialog(payServer.getDialog()));
        } catch (Exception e) {
            // Errors while signing or sending the request also post ClosePaymentEvent, but show no
            // toast.
            e.printStackTrace();
            EventBus.getDefault().post(new ClosePaymentEvent());
        }
    }

    /**
     * The component id is recorded before doPay runs, and a false return from doPay is reported as
     * a failure.
     */
    public void payCash(String sourceComId, CashPayParam data) {
        PayResultNotification.mSourceComId = sourceComId;
        if (!doPay(this.mContext, data)) {
            onPayFail();
        }
    }

    /**
     * Reads top-level keys source_component_id, event_callback, errorCode and msg, and fills
     * CashPayparamDetail from a nested map under data whose keys are capitalized. A missing data
     * entry makes map null and throws NullPointerException, and a value that is not a String
     * throws ClassCastException. Both are logged and rethrown.
     */
    public void payCash(Map<String, Object> params) throws Exception {
        if (params == null) {
            throw new IllegalArgumentException("the aliPay mothod does not surpport null parameter");
        }
        try {
            PayResultNotification.mSourceComId = (String) params.get("source_component_id");
            PayResultNotification.eventCallback = (String) params.get("event_callback");
            CashPayParam cashParam = new CashPayParam();
            CashPayparamDetail data = new CashPayparamDetail();
            Map<String, Object> map = (Map) params.get("data");
            data.setPayParams((String) map.get("PayParams"));
            data.setPublicKey((String) map.get("PublicKey"));
            data.setChannel((String) map.get("Channel"));
            data.setOrderNo((String) map.get("OrderNo"));
            data.setAmount((String) map.get("Amount"));
            data.setClientIp((String) map.get("ClientIp"));
            data.setSubject((String) map.get("Subject"));
            data.setBody((String) map.get("Body"));
            data.setTimeExpire((String) map.get("TimeExpire"));
            data.setRemark((String) map.get("Remark"));
            data.setSign((String) map.get("Sign"));
            cashParam.setData(data);
            cashParam.setErrorCode((String) params.get("errorCode"));
            cashParam.setMsg((String) params.get("msg"));
            if (!doPay(this.mContext, cashParam)) {
                onPayFail();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Exceptions from payCash are logged and reported as a failure here, so a bad map never reaches the caller.
     */
    public void payCert(MapScriptable<String, Object> params) {
        try {
            payCash(params);
        } catch (Exception e) {
            e.printStackTrace();
            onPayFail();
        }
    }
}
