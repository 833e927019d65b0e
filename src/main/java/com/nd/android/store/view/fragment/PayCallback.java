/*
 * Handles the pay controller's outcomes for the order chosen in the list. On success it records
 * the payment, shows a toast, posts an OrderListUpdateEvent and opens the result screen. On
 * failure or cancel it records an unpaid outcome and opens the same screen. Charge search and
 * order outcomes do nothing.
 */
package com.nd.android.store.view.fragment;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.store.R;
import com.nd.android.store.communication.eventBus.OrderListUpdateEvent;
import com.nd.android.store.core.ToastUtils;
import com.nd.android.store.core.pay.PayController;
import com.nd.android.storesdk.ServiceConstants;

/**
 * Outcomes of paying an order of the list: the lists are told of a payment, and the result
 * screen opens.
 */
class PayCallback implements PayController.PayCallback {
    final OrdersFragment fragment;

    PayCallback(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaySuccess() {
        // Set before toPayResultActivity in each branch that opens the result screen.
        fragment.mIsPaySuccess = true;
        ToastUtils.showResTips(R.string.store_pay_success);
        // mSelectedOrderSummary is the order stored when its pay button was pressed; virtual goods
        // post code 4 in the event, other goods code 1.
        boolean virtual = ServiceConstants.getGoodsType(fragment.mSelectedOrderSummary.getType()) == ServiceConstants.GOODS_TYPE.VIRTUAL;
        EventBus.postEvent(OrderListUpdateEvent.class.getSimpleName(),
                new OrderListUpdateEvent(virtual ? 4 : 1, fragment.mSelectedOrderSummary.getOrderId()));
        fragment.toPayResultActivity();
    }

    @Override
    public void onPayFailed(String cause) {
        fragment.mIsPaySuccess = false;
        fragment.toPayResultActivity();
    }

    @Override
    public void onChargeSearchSuccess() {
    }

    @Override
    public void onPayCancel() {
        fragment.mIsPaySuccess = false;
        fragment.toPayResultActivity();
    }

    @Override
    public void onOrderSuccess() {
    }

    @Override
    public void onOrderFailure() {
    }
}
