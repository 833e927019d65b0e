/*
 * Starts a third-party cash payment and turns the payment SDK's asynchronous result into subclass
 * callbacks. doPay checks the backend's CashPayParam, serializes it to JSON with Jackson and
 * passes it to Pay.doPay together with a PayCallBack. The SDK reports back through onComplete,
 * which forwards the PayState as a Handler message. handleMessage stores the state in mPayState,
 * calls the matching abstract hook and posts a ClosePaymentEvent on the default EventBus.
 */
package com.nd.sdp.android.ndpayment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.paysdk.Pay;
import com.nd.paysdk.model.ChargeInfo;
import com.nd.paysdk.model.PayState;
import com.nd.sdp.android.ndpayment.entity.CashPayParam;
import com.nd.sdp.android.ndpayment.entity.ClosePaymentEvent;
import com.nd.sdp.android.ndpayment.inf.impl.BasePayCoin;
import com.nd.sdp.android.ndpayment.util.LogUtil;
import com.nd.sdp.star.starmodule.util.LogUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

/**
 * 第三方支付的辅助类
 */
public abstract class PaymentCenterHelper extends BasePayCoin {
    private static final String TAG = "PaymentCenterHelper";
    /**
     * Last payment state delivered by the SDK; it is written only in PayCallBack.handleMessage and
     * stays null until a result arrives.
     */
    protected PayState mPayState;
    /**
     * 展示一个第三方支付框
     *
     * @param context 上下文
     * @param payparam 后台返回的支付所需要得参数
     *
     * @return 成功打开第三方支付, 返回 true, 失败返回 false;
     */
    protected boolean doPay(Context context, CashPayParam payparam) {
        boolean result = false;
        // The SDK is called only when errorCode is exactly "0" and data carries a non-empty
        // PayParams string. Otherwise doPay returns false without starting anything.
        if (payparam == null || !"0".equals(payparam.getErrorCode()) || payparam.getData() == null ||
            payparam.getData().getPayParams() == null || payparam.getData().getPayParams().length() <= 0) {
            return result;
        }
        String chargeinfo;

        try {
            // The whole response object is sent, not just PayParams, using the @JsonProperty
            // names, for example {"data":{...},"errorCode":"0","msg":...}.
            chargeinfo = new ObjectMapper().writeValueAsString(payparam);
        } catch (JsonProcessingException e) {
            LogUtils.d(TAG, "前台支付失败:支付信息转换为json出错");
            return result;
        }
        Pay.doPay(context, chargeinfo, new PayCallBack(this));
        // True only means the SDK was launched; the payment outcome arrives later through
        // PayCallBack.
        result = true;
        return result;
    }


    /**
     * Created fresh for each doPay call. As a default-constructed Handler it is bound to the
     * Looper of the thread that called doPay, so results are handled there.
     */
    private class PayCallBack extends Handler implements com.nd.paysdk.PayCallBack {

        WeakReference<PaymentCenterHelper> helper;

        public PayCallBack(PaymentCenterHelper centerHelper) {
            helper = new WeakReference<PaymentCenterHelper>(centerHelper);
        }

        @Override
        public void onComplete(ChargeInfo chargeInfo, PayState payState, int errCode, String errMsg) {
            Message message = new Message();
            message.obj = payState;
            // Posting the message moves handling onto the handler's thread whatever thread the SDK
            // calls back on. errCode and errMsg are dropped at this point.
            super.sendMessage(message);
        }

        @Override
        public void handleMessage(Message msg) {
            PaymentCenterHelper centerHelper = helper.get();
            // Results are ignored when the weakly held helper is gone or the message has no
            // PayState. Any state other than the four handled below is also ignored.
            if ((msg != null) && (msg.obj instanceof PayState) && (centerHelper != null)) {
                centerHelper.mPayState = (PayState)msg.obj;

                switch (centerHelper.mPayState) {
                    case SUCCESS:
                        LogUtil.d(TAG, "前台支付返回值:支付成功");
                        // Unqualified calls resolve to the enclosing instance, which is the same
                        // object held in helper because doPay passes this.
                        onPaySuccess();
                        EventBus.getDefault().post(new ClosePaymentEvent());
                        break;
                    case WAITTING:
                        LogUtils.d(TAG, "前台支付返回值:支付结果确认中");
                        onPayWaiting();
                        EventBus.getDefault().post(new ClosePaymentEvent());
                        break;
                    case CANCEL:
                        LogUtil.d(TAG, "前台支付返回值:支付取消");
                        centerHelper.onPayCancel();
                        EventBus.getDefault().post(new ClosePaymentEvent());
                        break;
                    case FAILURE:
                        LogUtils.d(TAG, "前台支付返回值:支付失败");
                        centerHelper.onPayFail();
                        EventBus.getDefault().post(new ClosePaymentEvent());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 支付成功
     */
    protected abstract void onPaySuccess();

    /**
     * 支付失败
     */
    protected abstract void onPayFail();

    /**
     * 支付取消
     */
    protected abstract void onPayCancel();

    /**
     * 支付等待确认
     */
    protected abstract void onPayWaiting();
}
