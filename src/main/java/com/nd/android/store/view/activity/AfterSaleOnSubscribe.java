/*
 * Wraps the blocking after-sale submission as an Rx source. When subscribed, it calls the
 * activity's after-sale service with the stored request, then emits the single result followed by
 * completion. A DaoException is routed to onError instead, so a subscriber sees either one value
 * and completion or one error.
 */
package com.nd.android.store.view.activity;

import com.nd.android.storesdk.bean.aftersale.AfterSaleRequsetInfo;
import com.nd.android.storesdk.bean.aftersale.StoreAfterSaleInfo;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;

/**
 *  rx订阅回调
 */
class AfterSaleOnSubscribe implements Observable.OnSubscribe<StoreAfterSaleInfo> {

    AfterSaleOnSubscribe(ChangingOrRefundingActivity activity, AfterSaleRequsetInfo request) {
        this.activity = activity;
        this.request = request;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Subscriber subscriber) {
        submitAfterSale(subscriber);
    }


    public void submitAfterSale(Subscriber<? super StoreAfterSaleInfo> subscriber){
        try {
            // Runs on whichever thread the Observable is subscribed on; exceptions other than
            // DaoException are not caught here.
            StoreAfterSaleInfo object = activity.mIAfterSaleService.afterSales(request);
            subscriber.onNext(object);
            subscriber.onCompleted();
        } catch (DaoException e) {
            subscriber.onError(e);
        }
    }

    final ChangingOrRefundingActivity activity;
    final AfterSaleRequsetInfo request;
}
