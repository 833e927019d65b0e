/*
 * Delivers contact info loaded through the contacts cache to AfterSaleDetailActivity. Cached and
 * server results both go to updateControlView, so the control view can be rendered once for each.
 * A failure shows a toast with a default network-unavailable message. Every UI step is skipped
 * once the activity is finishing, and the activity's mHandler is supplied as the callback looper
 * handler.
 */
package com.nd.android.store.view.activity;

import android.content.Context;
import android.os.Handler;

import com.nd.android.store.R;
import com.nd.android.store.communication.callback.DataCallback;
import com.nd.android.store.core.ToastUtils;
import com.nd.android.storesdk.bean.contact.ContactInfo;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 联系人缓存获取回调
 */
class ContactInfoCallback extends DataCallback {

    ContactInfoCallback(AfterSaleDetailActivity detailActivity, Context context) {
        super(context);
        this.detailActivity = detailActivity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCacheDataRetrieve(Object cacheData, boolean isNull) {
        onContactCacheLoaded((ContactInfo) cacheData, isNull);
    }

    @Override
    public void onServerDataRetrieve(Object serverData) {
        onContactLoaded((ContactInfo) serverData);
    }

    @Override
    public void onLoadFailed(Exception e) {
        // The finishing check keeps a toast from appearing while the page is closing.
        if(!detailActivity.isFinishing()){
            ToastUtils.showErrorOrDefault(e,R.string.store_network_unavailable);
        }
    }

    @Override
    public Handler getCallBackLooperHandler() {
        return detailActivity.mHandler;
    }

    //渲染控制view
    public void onContactLoaded(ContactInfo info){
        if(!detailActivity.isFinishing()){
            detailActivity.updateControlView(info);
        }
    }

    public void onContactCacheLoaded(ContactInfo info, boolean isNull){
        if(!detailActivity.isFinishing()){
            detailActivity.updateControlView(info);
        }
    }


    final AfterSaleDetailActivity detailActivity;

    @Override
    public void done() {

    }
}
