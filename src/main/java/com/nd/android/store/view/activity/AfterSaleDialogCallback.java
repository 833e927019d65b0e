/*
 * Handles the buttons of the after-sale result dialog shown by ChangingOrRefundingActivity. Only
 * the positive button adds behaviour of its own. If the callback was built with update set, it
 * posts an OrderListUpdateEvent keyed by the event class's simple name and carrying the current
 * order id. It then finishes the activity whether or not an event was posted.
 */
package com.nd.android.store.view.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.store.communication.eventBus.OrderListUpdateEvent;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 弹出框监听器
 */
class AfterSaleDialogCallback extends MaterialDialog.ButtonCallback {

    /**
     * update decides whether confirming also broadcasts an order-list refresh; the activity's
     * mOrderDetail must be set by the time the positive button is pressed.
     */
    AfterSaleDialogCallback(ChangingOrRefundingActivity activity, boolean update) {
        super();
        this.activity = activity;
        this.refreshOrderList = update;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onAny(MaterialDialog materialDialog) {
        super.onAny(materialDialog);
    }

    @Override
    public void onNegative(MaterialDialog materialDialog) {
        super.onNegative(materialDialog);
    }

    @Override
    public void onNeutral(MaterialDialog materialDialog) {
        super.onNeutral(materialDialog);
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        super.onPositive(materialDialog);
        if(refreshOrderList){
            // 刷新订单列表并关闭该页面
            if(activity.currentType == 1){
                // A currentType of 1 posts code 7; any other value, such as 2, posts code 8.
                EventBus.postEvent(OrderListUpdateEvent.class.getSimpleName(), new OrderListUpdateEvent(7, activity.mOrderDetail.getOrderId()));
            }else{
                EventBus.postEvent(OrderListUpdateEvent.class.getSimpleName(), new OrderListUpdateEvent(8, activity.mOrderDetail.getOrderId()));
            }
        }
        // Runs on every positive click, so a dialog built with update false still closes the page.
        activity.finish();
    }

    final ChangingOrRefundingActivity activity;
    final boolean refreshOrderList;
}
