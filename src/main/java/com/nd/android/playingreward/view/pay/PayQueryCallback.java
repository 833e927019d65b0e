/*
 * Handles each round of order-status polling started by RewardPayManager.startPayQuery: a returned
 * order ends polling with success or failure, while a failed request retries until 30 seconds have
 * passed since the query began.
 */
package com.nd.android.playingreward.view.pay;

import com.nd.android.playingreward.R;
import com.nd.android.playingreward.command.RewardCommandCallback;
import com.nd.android.playingreward.utils.ToastUtils;
import com.nd.android.playingreward.view.activity.RewardEmoneyActivity;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.trade.sdk.trade.bean.OrderInfo;

/**
* 查询打赏支付结果的回调
*/
class PayQueryCallback implements RewardCommandCallback<OrderInfo> {
    final RewardPayManager payManager;
    PayQueryCallback(RewardPayManager payManager) {
        this.payManager = payManager;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void handleOrderStatus(OrderInfo orderInfo) {
        // A null order ends nothing: no release, no listener call and no retry, so polling simply
        // stops.
        if (orderInfo!= null) {
            payManager.release();
            int status = orderInfo.getStatus();
            // Statuses 1 and 2 both count as paid; every other status is reported as a failed
            // payment.
            if (status == 1 || status == 2) {
                Logger.i(RewardEmoneyActivity.TAG, "轮询订单状态成功");
                if (payManager.listener != null) {
                    payManager.listener.onPaySuccess();
                }
            } else {
                ToastUtils.showResToast(R.string.reward_pay_failed);
                if (payManager.listener != null) {
                    payManager.listener.onPayFailed();
                }
            }
        }
    }

    @Override
    public void onFail(Exception e) {
        long time = System.currentTimeMillis();
        // Retries at once with no delay; e.g. queryStartTime at t=0 and a failure at 12000 ms
        // gives 12000 < 30000, so the query is posted again, while a failure at 31000 ms stops
        // polling as pending.
        if (time - payManager.queryStartTime < 30*1000) {
            payManager.queryPayResult();
        } else {
            ToastUtils.showResToast(R.string.reward_charge_search_pay_success);
            if (payManager.listener != null) {
                payManager.listener.onPayPending();
            }
            payManager.release();
        }
    }

    @Override
    public void onSuccess(OrderInfo data) {
        handleOrderStatus(data);
    }

}
