/*
 * Command whose execute returns the pick-up notice from the self-take service; the presenter posts
 * it together with SelfTakeNoticeCallback.
 */
package com.nd.android.store.view.activity.presenter;

import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.selftakes.SelfTakesNotice;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.command.RequestCommand;

/**
 * 获取自提点注意事项命令
 */
class SelfTakeNoticeCommand extends RequestCommand {
    SelfTakeNoticeCommand(SelectSelfTakePresenter presenter) {
        super();
        this.presenter = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Object execute() throws Exception {
        // Exceptions from the service propagate out of execute.
        return fetchSelfTakeNotice();
    }

    public SelfTakesNotice fetchSelfTakeNotice() throws Exception {
        return ServiceFactory.INSTANCE.getSelfTakeService().getSelfTakeNotice();
    }

    final SelectSelfTakePresenter presenter;
}
