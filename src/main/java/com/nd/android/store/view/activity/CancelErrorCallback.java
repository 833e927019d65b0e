package com.nd.android.store.view.activity;

import android.content.Context;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.store.R;
import com.nd.android.store.command.ActivityCallback;
import com.nd.android.store.communication.eventBus.OrderListUpdateEvent;
import com.nd.android.store.core.ToastUtils;
import com.nd.android.storesdk.bean.aftersale.StoreAfterSaleInfo;

/**
 * The cancel's outcome: a cancelled order goes back to the caller (RESULT_OK) and the lists; a
 * failure is shown and the form stays.
 */
class CancelErrorCallback extends ActivityCallback<StoreAfterSaleInfo> {
    final OrderCancelActivity activity;

    CancelErrorCallback(OrderCancelActivity activity, Context context) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void handleSuccess(StoreAfterSaleInfo data) {
        activity.unLockLoadDataByBlock();
        EventBus.postEvent(OrderListUpdateEvent.class.getSimpleName(), new OrderListUpdateEvent(3, activity.mOrderId));
        activity.setResult(OrderCancelActivity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void handleFailure(Exception e) {
        activity.unLockLoadDataByBlock();
        ToastUtils.showErrorTips(e, R.string.store_network_unavailable);
    }
}
