/*
 * Handles the reply to a set-default request from the address list. In both cases it first
 * releases the activity's block lock. On success it reloads the addresses; on failure it shows an
 * error toast that falls back to the network-unavailable text.
 */
package com.nd.android.store.view.activity;

import com.nd.android.store.R;
import com.nd.android.store.command.ActivityCallback;
import com.nd.android.store.core.ToastUtils;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;

/**
 * The list shows the addresses again once the change is made; a failure is shown.
 */
class SetDefaultAddressCallback extends ActivityCallback<ReceiptAddressInfo> {
    final AddressListCallback listener;
    final AddressListActivity activity;
    final String id;

    SetDefaultAddressCallback(AddressListCallback listener, AddressListActivity activity, String id) {
        super(activity);
        this.listener = listener;
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void handleSuccess(ReceiptAddressInfo data) {
        activity.unLockLoadDataByBlock();
        activity.loadAddresses();
    }

    @Override
    public void handleFailure(Exception e) {
        activity.unLockLoadDataByBlock();
        ToastUtils.showErrorTips(e, R.string.store_network_unavailable);
    }
}
