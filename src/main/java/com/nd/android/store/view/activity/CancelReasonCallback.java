/*
 * Receives after-sale cancel reasons for the cancel-reason activity from either the cache or the
 * server, and hands each result to the activity to append. On failure it shows an error toast
 * unless the screen is closing, and when loading is done it releases the activity's loading lock.
 * Results are delivered on the activity's handler.
 */
package com.nd.android.store.view.activity;

import android.content.Context;
import android.os.Handler;

import com.nd.android.aftersalesdk.bean.config.AfterSaleReasonInfo;
import com.nd.android.store.R;
import com.nd.android.store.communication.callback.DataCallback;
import com.nd.android.store.core.ToastUtils;
import com.nd.sdp.imapp.fix.Hack;

class CancelReasonCallback extends DataCallback {

    final OrderCancelReasonActivity activity;
    CancelReasonCallback(OrderCancelReasonActivity cancelReasonActivity, Context context) {
        super(context);
        activity = cancelReasonActivity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void onReasonsRetrieved(AfterSaleReasonInfo reasonInfo) {
        activity.addReasons(reasonInfo);
    }

    /**
     * The incremental flag is accepted but not used, so cached and server data are added the same
     * way.
     */
    public void onReasonsRetrieved(AfterSaleReasonInfo reasonInfo, boolean isIncremental) {
        activity.addReasons(reasonInfo);
    }

    @Override
    public void onCacheDataRetrieve(Object data, boolean isIncremental) {
        // The data is cast without a check, so the command must deliver an AfterSaleReasonInfo or
        // a ClassCastException is thrown.
        onReasonsRetrieved((AfterSaleReasonInfo) data, isIncremental);
    }

    @Override
    public void onServerDataRetrieve(Object data) {
        onReasonsRetrieved((AfterSaleReasonInfo) data);
    }

    @Override
    public void onLoadFailed(Exception ex) {
        // A finishing activity gets no toast, though the lock is still released in done.
        if (!activity.isFinishing()) {
            ToastUtils.showErrorOrDefault(ex, R.string.store_network_unavailable);
        }
    }

    @Override
    public void done() {
        activity.unLockLoadData();
    }

    @Override
    public Handler getCallBackLooperHandler() {
        return activity.mHandler;
    }
}
