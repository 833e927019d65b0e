/*
 * Starts loading one level of districts for the address view. loadAreas sets mbLoading, shows
 * progress, and posts an AreaDataCommand with an AreaCallback for the same district. The callback
 * clears mbLoading in done, and isLoading reports that flag.
 */
package com.nd.android.store.view.activity.presenter;

import com.nd.android.store.view.activity.view.SelectedAddressView;
import com.nd.android.store.view.base.presenter.BasePresenter;
import com.nd.android.storesdk.bean.address.DistrictInfo;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.command.CommandHandler;

/**
 * 地址选择页面逻辑层
 */
public class AreaPresenter extends BasePresenter<SelectedAddressView> {

    public AreaPresenter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void loadAreas(DistrictInfo district) {
        mbLoading = true;
        getView().showProgress(true);
        AreaCallback callback = new AreaCallback(this, getView().getActivity(), district);
        CommandHandler.postCommand(new AreaDataCommand(this, district), callback, null, true);
    }

    public boolean isLoading() {
        return mbLoading;
    }

    boolean mbLoading;
}
