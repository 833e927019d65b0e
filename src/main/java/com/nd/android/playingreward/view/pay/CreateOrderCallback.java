/*
 * Receives the outcome of the order-creation request posted by RewardPayManager.startPay and
 * passes it back to the manager, then tells the manager's listener whether the order was created
 * or failed.
 */
package com.nd.android.playingreward.view.pay;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.social.trade.sdk.trade.bean.OrderPostResult;
import com.nd.android.playingreward.command.RewardCommandCallback;

class CreateOrderCallback implements RewardCommandCallback<OrderPostResult> {
    final RewardPayManager payManager;

    CreateOrderCallback(RewardPayManager payManager) {
        this.payManager = payManager;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Dismisses the spinner first, then lets the manager read the charge and order id before the
     * listener hears onOrderCreated.
     */
    public void handleCreateResult(OrderPostResult result) {
        payManager.dismissProgressDialog();
        payManager.handleOrderResult(result);
        if (payManager.listener != null) {
            payManager.listener.onOrderCreated();
        }
    }

    @Override
    public void onFail(Exception e) {
        payManager.handlePayError(e);
        if (payManager.listener != null) {
            payManager.listener.onOrderFailed();
        }
    }

    @Override
    public void onSuccess(OrderPostResult data) {
        handleCreateResult(data);
    }
}
