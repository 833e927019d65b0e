/*
 * Carries out the action buttons of an order-detail screen: comment, tracking, delete, receipt,
 * pay, cancel and after-sale. Each action reads the order held by the activity. It then opens
 * another screen, posts an OrderListUpdateEvent on the event bus for order lists to refresh, or
 * asks the activity to update its status. Cancelling goes through a confirmation dialog handled by
 * CancelOrderDialogCallback, which reaches back into the activity through this listener's field.
 */
package com.nd.android.store.view.activity;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.store.R;
import com.nd.android.store.communication.eventBus.OrderListUpdateEvent;
import com.nd.android.store.core.EventReporter;
import com.nd.android.store.core.StoreUtils;
import com.nd.android.store.view.itemview.OrderControlView;
import com.nd.android.storesdk.ServiceConstants;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;
import com.nd.android.storesdk.bean.order.OrderSummary;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import utils.AfWebViewUtils;

class OrderControlListenerImpl implements OrderControlView.OrderControlListener {
    final OrderDetailActivity activity;
    OrderControlListenerImpl(OrderDetailActivity detailActivity) {
        activity = detailActivity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onComment() {
        // With a null or empty goods list nothing opens; otherwise only the first goods entry is
        // passed to the comment screen.
        if (activity.mOrderDetail.getGoodsList() == null || activity.mOrderDetail.getGoodsList().isEmpty()){
            return;
        }
        OrderGoodsInfo goodsInfo = activity.mOrderDetail.getGoodsList().get(0);
        CommentActivity.start(activity, goodsInfo.getGoodsId(), activity.mOrderDetail.getOrderId(),
                goodsInfo.getGoodsName(), goodsInfo.getThumbnail(), goodsInfo.getGoodsAttribute(), (ArrayList) goodsInfo.getPrice());
    }

    @Override
    public void onPreviewFlow() {
        // Pickup type 0 with a delivery record opens the delivery trace in a web view titled with
        // the logistics string. Pickup type 1 opens the self-take flow screen, passing a null
        // goods entry when the order has no goods. Any other type, or type 0 without delivery,
        // does nothing.
        if (activity.mOrderDetail.getPickupType() == 0
                && activity.mOrderDetail.getDelivery() != null) {
            EventReporter.getInstance().reportEvent(activity, "social_shop_expressLogistics_view");
            AfWebViewUtils.startAfWebView(activity, activity.mOrderDetail.getDelivery().getDeliveryTrace(), activity.getString(R.string.store_logistics_info));
        } else if (activity.mOrderDetail.getPickupType() == 1) {
            EventReporter.getInstance().reportEvent(activity, "social_shop_selfTakeLogistics_view");
            OrderGoodsInfo goodsInfo = null;
            if (activity.mOrderDetail.getGoodsList() != null && !activity.mOrderDetail.getGoodsList().isEmpty()) {
                goodsInfo = activity.mOrderDetail.getGoodsList().get(0);
            }
            PreviewFlowActivity.start(activity, activity.mOrderDetail.getOrderId(), activity.mOrderDetail.getStatus(), activity.getCommentStatus(), goodsInfo);
        }
    }

    @Override
    public void onDelete(OrderSummary orderSummary) {
        // Event type 2 carries the id the activity holds, and the screen then closes.
        OrderListUpdateEvent orderListUpdateEvent = new OrderListUpdateEvent(2, activity.mOrderId);
        EventBus.postEvent(OrderListUpdateEvent.class.getSimpleName(), orderListUpdateEvent);
        activity.finish();
    }

    @Override
    public void onReceive() {
        // Event type 4 is posted with the order's id and the status moves to HAVE_ACCEPTED.
        // Comments are then loaded only when none are held yet, so an existing comment map is not
        // reloaded.
        OrderListUpdateEvent orderListUpdateEvent = new OrderListUpdateEvent(4, activity.mOrderDetail.getOrderId());
        EventBus.postEvent(OrderListUpdateEvent.class.getSimpleName(), orderListUpdateEvent);
        activity.updateStatus(ServiceConstants.ORDER_STATUS.HAVE_ACCEPTED);
        if (activity.mCommentMap == null || activity.mCommentMap.isEmpty()) {
            activity.getCommentInfo();
        }
    }

    @Override
    public void onGoPay() {
        // Without pay info nothing happens. Otherwise the analytics goodsId comes from the first
        // goods entry, and the order's own pay channel is reused to pay by order number.
        if (activity.mOrderDetail.getPayInfo() != null) {
            Map params = new HashMap<>();
            params.put("goodsId", activity.mOrderDetail.getGoodsList().get(0).getGoodsId());
            EventReporter.getInstance().reportEventWithParams(activity, "social_shop_orderDetail_waitPaying_click", params);
            activity.mPayUtil.payByOrderNo(activity.mOrderDetail.getOrderId(), activity.mOrderDetail.getPayInfo().getPayChannel());
        }
    }

    @Override
    public void onRefund() {

    }

    @Override
    public void onCancelOrder(String tip) {
        // The dialog is stored on the activity so that CancelOrderDialogCallback can dismiss it
        // from either button.
        activity.mCancelDlg = StoreUtils.buildDialog(activity, activity.getString(R.string.store_cancel_order_tip),
                R.string.store_cancel_order_cancel, R.string.store_cancel_order_confirm, new CancelOrderDialogCallback(this));
        activity.mCancelDlg.show();
    }

    @Override
    public void onAfterSale() {
        // Passes the whole order to the after-sale entry screen.
        ChangingOrRefundingActivity.skiptoChangingOrRefundingActivity(activity, activity.mOrderDetail);
    }
}
