package com.nd.android.store.view.activity;

import android.content.Context;

import com.nd.android.store.command.ContextRequestCommand;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.aftersale.AfterSaleRequsetInfo;
import com.nd.android.storesdk.bean.aftersale.StoreAfterSaleInfo;

/**
 * Asks to cancel the form's order: an after-sale request of type 0 with the chosen reason, the
 * remark and the amount to refund.
 */
class CancelSuccessCallback extends ContextRequestCommand<StoreAfterSaleInfo> {
    final AfterSaleRequsetInfo request = new AfterSaleRequsetInfo();

    CancelSuccessCallback(OrderCancelActivity activity, Context context) {
        super(context);
        request.setType(0);
        request.setOrder_id(activity.mOrderId);
        request.setReason(activity.mEtReason.getText().toString().trim());
        request.setExplanation(activity.mEtRemark.getText().toString().trim());
        request.setAmount(activity.mAmount);
    }

    @Override
    public StoreAfterSaleInfo doRequest() throws Exception {
        return ServiceFactory.INSTANCE.getAfterSaleService().afterSales(request);
    }
}
