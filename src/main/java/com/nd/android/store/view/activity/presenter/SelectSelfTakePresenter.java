/*
 * Loads pick-up point lists and the pick-up notice for an ISelectSelfTakeView. List requests page
 * through mOffset. initSelfTakeList resets it to 0 before fetching, and getMoreSelfTakeList reuses
 * the current value. SelfTakeListCallback advances it by the number of items received, and
 * SelfTakeListCommand reads it as the next start offset.
 */
package com.nd.android.store.view.activity.presenter;

import com.nd.android.store.view.activity.view.ISelectSelfTakeView;
import com.nd.android.store.view.base.presenter.BasePresenter;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.command.CommandHandler;

public class SelectSelfTakePresenter extends BasePresenter<ISelectSelfTakeView> {

    public SelectSelfTakePresenter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 初始化自提点列表
     */
    public void initSelfTakeList(String location) {
        mOffset = 0;
        getSelfTakeList(location);
    }

    /**
     * 获取自提点列表
     */
    private void getSelfTakeList(String location) {
        // A null view skips only the progress display; the request is still posted.
        if (getView() != null) {
            getView().showProgress();
        }
        CommandHandler.postCommand(new SelfTakeListCommand(this, location), new SelfTakeListCallback(this));
    }

    /**
     * 加载更多自提点数据
     */
    public void getMoreSelfTakeList(String location) {
        getSelfTakeList(location);
    }

    /**
     * 获取自提点注意事项
     */
    public void getSelfTakeNotice() {
        CommandHandler.postCommand(new SelfTakeNoticeCommand(this), new SelfTakeNoticeCallback(this));
    }

    int mOffset;
}
