/*
 * Reacts to pay-controller outcomes on the order-detail activity. On success it posts an
 * OrderListUpdateEvent for the order, advances the shown status by goods type, and opens the
 * pay-result screen with true. Failure and cancel open that screen with false. Order and
 * charge-query callbacks do nothing.
 */
package com.nd.android.store.view.activity;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.store.R;
import com.nd.android.store.communication.eventBus.OrderListUpdateEvent;
import com.nd.android.store.core.ToastUtils;
import com.nd.android.store.core.pay.PayController;
import com.nd.android.storesdk.ServiceConstants;
import com.nd.sdp.imapp.fix.Hack;

class OrderPayCallback implements PayController.PayCallback {
    final OrderDetailActivity activity;
    OrderPayCallback(OrderDetailActivity detailActivity) {
        activity = detailActivity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onPaySuccess() {
        ServiceConstants.GOODS_TYPE goodsType = ServiceConstants.getGoodsType(activity.mOrderDetail.getType());
        OrderListUpdateEvent orderListUpdateEvent = new OrderListUpdateEvent();
        orderListUpdateEvent.setOrderId(activity.mOrderDetail.getOrderId());
        // Real goods post type 1 and move to HAVE_PAID, while virtual goods post type 4 and go
        // straight to HAVE_ACCEPTED. Any other goods type posts nothing and keeps the status, yet
        // still shows the success tip and the result screen.
        if (goodsType == ServiceConstants.GOODS_TYPE.REAL) {
            orderListUpdateEvent.setEventType(1);
            EventBus.postEvent(OrderListUpdateEvent.class.getSimpleName(), orderListUpdateEvent);
            activity.updateStatus(ServiceConstants.ORDER_STATUS.HAVE_PAID);
        } else if (goodsType == ServiceConstants.GOODS_TYPE.VIRTUAL) {
            orderListUpdateEvent.setEventType(4);
            EventBus.postEvent(OrderListUpdateEvent.class.getSimpleName(), orderListUpdateEvent);
            activity.updateStatus(ServiceConstants.ORDER_STATUS.HAVE_ACCEPTED);
        }
        ToastUtils.showResTips(R.string.store_pay_success);
        activity.toPayResultActivity(true);
    }

    @Override
    public void onPayFailed(String reason) {
        // The failure reason is dropped here; only the false flag reaches the result screen.
        activity.toPayResultActivity(false);
    }

    @Override
    public void onChargeSearchSuccess() {

    }

    @Override
    public void onPayCancel() {
        activity.toPayResultActivity(false);
    }

    @Override
    public void onOrderSuccess() {

    }

    @Override
    public void onOrderFailure() {

    }
}
