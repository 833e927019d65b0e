/*
 * Reacts to the user cancelling the pay-result query dialog by closing the manager's activity.
 */
package com.nd.android.playingreward.view.pay;

import android.content.DialogInterface;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 支付结果查询时点击取消的监听
 */
class PayCancelListener implements DialogInterface.OnCancelListener {
    final RewardPayManager payManager;
    PayCancelListener(RewardPayManager payManager) {
        this.payManager = payManager;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCancel(DialogInterface di) {
        // Nothing to do once release has cleared the activity or it is already finishing.
        if (payManager.activity == null || payManager.activity.isFinishing()) {
            return;
        }
        payManager.activity.finish();

    }
}
