/*
 * Command that fetches one page of pick-up points for the given location. It reads the start
 * offset from the presenter's mOffset and asks for 20 items per page.
 */
package com.nd.android.store.view.activity.presenter;

import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.selftakes.SelfTakesInfoList;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.command.RequestCommand;

/**
 * 获取自提点列表命令
 */
class SelfTakeListCommand extends RequestCommand {
    SelfTakeListCommand(SelectSelfTakePresenter presenter, String location) {
        super();
        this.presenter = presenter;
        this.location = location;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Object execute() throws Exception {
        return fetchSelfTakeList();
    }

    public SelfTakesInfoList fetchSelfTakeList() throws Exception {
        // mOffset is read when the command executes, not when it is created, so any update made
        // before execution is used.
        return ServiceFactory.INSTANCE.getSelfTakeService().getSelfTakeInfoList(location, presenter.mOffset, 20);
    }

    final SelectSelfTakePresenter presenter;
    final String location;
}
