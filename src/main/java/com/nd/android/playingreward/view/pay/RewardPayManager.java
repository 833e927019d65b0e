/*
 * Drives a reward payment from order creation to confirmed result for one activity. startPay shows
 * a spinner and posts a CreateOrderCommand, whose callback hands the charge to handleOrderResult
 * for the payment client. The client's result event returns through handlePayEvent to
 * PayResultRunnable, which may start polling via startPayQuery. release drops the dialogs and the
 * activity, after which no further commands are posted.
 */
package com.nd.android.playingreward.view.pay;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.nd.android.playingreward.R;
import com.nd.android.playingreward.command.RewardCommandCallback;
import com.nd.android.playingreward.utils.PaymentEventHelper;
import com.nd.android.playingreward.utils.ToastUtils;
import com.nd.android.playingreward.view.activity.RewardBaseActivity;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.trade.bean.OrderInfo;
import com.nd.social.trade.sdk.trade.bean.OrderPostResult;

import utils.SocialErrorMsgHelper;

public class RewardPayManager {
    private static final String tag = RewardPayManager.class.getSimpleName();
    private ProgressDialog progressDialog;
    private ProgressDialog queryDialog;
    /**
     * Set from the created order's info and read by OrderQueryCommand on every polling round.
     */
    String orderId;
    /**
     * Start of the current polling window in epoch milliseconds; PayQueryCallback keeps retrying
     * while less than 30000 ms have passed since it.
     */
    long queryStartTime;

    /**
     * Nulled by release; postCommand and queryPayResult check it before use.
     */
    RewardBaseActivity activity;
    EmoneyCallback listener;
    public RewardPayManager(RewardBaseActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void postCommand(RequestCommand command, RewardCommandCallback callback) {
        if (activity != null) {
            activity.postCommand(command, callback);
        }
    }

    void handleOrderResult(OrderPostResult result) {
        // A missing result or empty charge is turned into an error and reported like any other pay
        // failure.
        if (result == null || TextUtils.isEmpty(result.getCharge())) {
            Exception e = new Exception(activity.getString(R.string.reward_create_order_error));
            handlePayError(e);
            return;
        }
        if (result.getOrderInfo()!= null) {
            orderId = result.getOrderInfo().getOrderId();
        }
        // Only a non-empty charge reaches the payment client; orderId keeps its previous value if
        // the result has no order info.
        PaymentEventHelper.sendPayCertificate(activity, result.getCharge());
    }

    void handlePayError(Exception e) {
        String message = activity.getString(R.string.reward_pay_failed);
        Logger.e(tag, message);
        dismissProgressDialog();
        // DaoException errors go to SocialErrorMsgHelper along with the generic failure text;
        // other exceptions get ToastUtils' error toast.
        if (e instanceof DaoException) {
            SocialErrorMsgHelper.toastDaoErrorMsg(activity , (DaoException) e, message);
        } else {
            ToastUtils.showErrorToast(e, R.string.reward_pay_failed);
        }
    }



    final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void showProgressDialog() {
        dismissProgressDialog();
        // Indeterminate and not cancelable, with empty title and message, so the user waits for
        // the order request.
        progressDialog = ProgressDialog.show(activity, "", "", true, false);
    }


    final void startPayQuery() {
        showQueryDialog();
        // Stamped before the first query so the 30 s retry window counts from the start of
        // polling.
        queryStartTime = System.currentTimeMillis();
        queryPayResult();
    }


    private void showQueryDialog() {
        // Cancelable by back press but not by touching outside; cancelling finishes the activity
        // through PayCancelListener.
        queryDialog = ProgressDialog.show(activity, "", activity.getString(R.string.reward_querying_pay_result), true, true);
        queryDialog.setCanceledOnTouchOutside(false);
        queryDialog.setOnCancelListener(new PayCancelListener(this));
    }


    /**
     * 查询打赏是否成功
     */
    final void queryPayResult() {
        if (activity != null && !activity.isFinishing()) {
            activity.postCommand(new OrderQueryCommand(this, activity), new PayQueryCallback(this));
        }

    }

    /**
     * 客户端支付SDK给的支付结果事件
     */
    public MapScriptable handlePayEvent(MapScriptable scriptable) {
        // 这里注意要放在主线程中处理
        if (activity != null) {
            activity.runOnUiThread(new PayResultRunnable(this, scriptable));
           // Returns null once the event is queued; without an activity the event comes back
           // unchanged.
           scriptable = null;
        }
        return scriptable;
    }

    public void release() {
        if (queryDialog != null && queryDialog.isShowing()) {
            queryDialog.dismiss();
            queryDialog = null;
        }
        dismissProgressDialog();

        activity = null;
    }

    public void setListener(EmoneyCallback listener) {
        this.listener = listener;
    }

    public void startPay(OrderInfo orderInfo) {
        showProgressDialog();

        postCommand(new CreateOrderCommand(this, activity ,orderInfo),
                new CreateOrderCallback(this));
    }

}
