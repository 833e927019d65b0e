package com.nd.android.store.view.activity.view;

import android.app.Activity;
import android.os.Handler;

import com.nd.android.storesdk.bean.address.DistrictInfo;
import com.nd.android.storesdk.bean.address.DistrictList;

/**
 * The district picker as AreaPresenter sees it.
 */
public interface SelectedAddressView {
    void showProgress(boolean show);

    Activity getActivity();

    /**
     * The child districts of the district, kept (fromServer false) or from the server.
     */
    void addAreas(DistrictInfo district, DistrictList children, boolean fromServer);

    void showLoadFailMsg(Exception e);

    Handler getHandler();
}
