/*
 * Receives the outcome of the after-sale submission for ChangingOrRefundingActivity. A value is
 * cast to StoreAfterSaleInfo and turned into a success dialog whose text depends on whether refund
 * or exchange is selected. An error is printed and, if it is an Exception, shown as a
 * network-error toast whose text comes from CmdException.parse.
 */
package com.nd.android.store.view.activity;

import com.nd.android.store.R;
import com.nd.android.store.core.ToastUtils;
import com.nd.android.store.exception.CmdException;
import com.nd.android.storesdk.bean.aftersale.StoreAfterSaleInfo;
import com.nd.sdp.imapp.fix.Hack;

import rx.Subscriber;

/**
 * rxjava 订阅函数
 */
class AfterSaleSubscriber extends Subscriber {

    AfterSaleSubscriber(ChangingOrRefundingActivity activity) {
        super();
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        // Throwables that are not Exceptions, such as Errors, are only printed.
        if (throwable instanceof Exception) {
            ToastUtils.showNetworkError(CmdException.parse(activity, (Exception) throwable));
        }
    }

    @Override
    public void onNext(Object o) {
        StoreAfterSaleInfo onfo  = (StoreAfterSaleInfo) o;
        onAfterSaleSubmitted(onfo);
    }

    public void onAfterSaleSubmitted(StoreAfterSaleInfo afterSaleInfo){
        String alertMsg  = "";
        // currentType 1 means refund; any other value gets the exchange text.
        if(activity.currentType == 1){
            alertMsg = activity.getString(R.string.store_refund_success);
        }else{
            alertMsg = activity.getString(R.string.store_change_success);
        }
        activity.alertDialog(alertMsg, true);
    }

    final ChangingOrRefundingActivity activity;
}
