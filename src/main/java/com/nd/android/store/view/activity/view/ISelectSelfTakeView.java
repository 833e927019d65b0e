package com.nd.android.store.view.activity.view;

import com.nd.android.storesdk.bean.selftakes.SelfTakesInfo;

import java.util.List;

/**
 * The self-take point picker as SelectSelfTakePresenter sees it.
 */
public interface ISelectSelfTakeView {
    void showProgress();

    void stopProgress();

    void onAddListData(List<SelfTakesInfo> points);

    void onGotNotice(String notice);
}
