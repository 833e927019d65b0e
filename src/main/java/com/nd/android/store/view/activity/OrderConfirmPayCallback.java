/*
 * Turns pay-controller outcomes into UI on the order-confirm activity. Success, failure and cancel
 * each show a tip, record whether payment succeeded, and move to the pay-result screen. Order
 * creation only sets the order-created flag, plus an OK result on success. A charge-query success
 * only shows a tip and does not navigate.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.nd.android.store.R;
import com.nd.android.store.core.ToastUtils;
import com.nd.android.store.core.pay.PayController;
import com.nd.sdp.imapp.fix.Hack;

class OrderConfirmPayCallback implements PayController.PayCallback {
    final NewStoreOrderConfirmActivity activity;
    OrderConfirmPayCallback(NewStoreOrderConfirmActivity orderConifrmActivity) {
        activity = orderConifrmActivity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    @Override
    public void onPaySuccess() {
        activity.sendEventWithGoodsid("social_shop_orderConfirm_paySuccess_click");
        ToastUtils.showResTips(R.string.store_pay_success);
        // The flag is recorded before navigating, so it already holds the outcome when
        // toPayResultActivity runs.
        activity.mIsPaySuccess = true;
        activity.toPayResultActivity();

    }

    @Override
    public void onPayFailed(String cause) {
        // A non-empty cause is shown as given; a null or empty cause falls back to the generic
        // failure text.
        if (!TextUtils.isEmpty(cause)) {
            ToastUtils.showTips(cause);
        } else {
            ToastUtils.showResTips(R.string.store_pay_failed);
        }
        activity.mIsPaySuccess = false;
        activity.toPayResultActivity();
    }

    @Override
    public void onChargeSearchSuccess() {
        ToastUtils.showResTips(R.string.store_charge_search_pay_success);
    }

    @Override
    public void onPayCancel() {
        ToastUtils.showResTips(R.string.store_pay_cancel);
        activity.mIsPaySuccess = false;
        activity.toPayResultActivity();
    }

    @Override
    public void onOrderSuccess() {
        activity.isOrderCreated = true;
        // RESULT_OK is set without finishing, so the caller receives it whenever the activity
        // later closes.
        activity.setResult(Activity.RESULT_OK);
    }

    @Override
    public void onOrderFailure() {
        activity.isOrderCreated = false;

    }
}
