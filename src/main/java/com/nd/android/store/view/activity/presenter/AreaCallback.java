/*
 * Receives one level of district data for the address picker, tied to the DistrictInfo it was
 * created for. Cached and server lists are both handed to the view's addAreas, with a flag that is
 * false for cache data and true for server data. The progress indicator is hidden at most once, by
 * the first non-empty cache list or by done. done also clears the presenter's loading flag.
 */
package com.nd.android.store.view.activity.presenter;

import android.content.Context;
import android.os.Handler;

import com.nd.android.store.communication.callback.DataCallback;
import com.nd.android.storesdk.bean.address.DistrictInfo;
import com.nd.android.storesdk.bean.address.DistrictList;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 地址选择页面-级数据请求回调
 */
class AreaCallback extends DataCallback {
    AreaCallback(AreaPresenter presenter, Context context, DistrictInfo info) {
        super(context);
        this.presenter = presenter;
        this.info = info;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCacheDataRetrieve(Object data, boolean fromCache) {
        onAreasCacheLoaded((DistrictList) data, fromCache);
    }

    @Override
    public void onServerDataRetrieve(Object data) {
        onAreasLoaded((DistrictList) data);
    }

    @Override
    public void onLoadFailed(Exception e) {
        presenter.getView().showLoadFailMsg(e);
    }

    @Override
    public Handler getCallBackLooperHandler() {
        return presenter.getView().getHandler();
    }

    public void onAreasLoaded(DistrictList list) {
        presenter.getView().addAreas(info, list, true);
    }

    public void onAreasCacheLoaded(DistrictList list, boolean isNull) {
        //如果有一个以上为有数据直接停止滚轮
        if(list != null && list.getItems() != null && !list.getItems().isEmpty()){
            // hideProgressOnce sets hasData, so the later done call does not hide the progress a
            // second time; an empty or null cache list leaves the progress showing until done.
            hideProgressOnce();
        }
        presenter.getView().addAreas(info, list, false);
    }

    @Override
    public void done() {
        presenter.mbLoading = false;
        hideProgressOnce();

    }

    private void hideProgressOnce() {
        if(!hasData){
            presenter.getView().showProgress(false);
            hasData = true;
        }
    }

    final AreaPresenter presenter;
    final DistrictInfo info;
    boolean hasData = false;

}
