/*
 * Passes the pick-up notice text to the presenter's view, or toasts a DAO error message on
 * failure.
 */
package com.nd.android.store.view.activity.presenter;

import com.nd.android.storesdk.bean.selftakes.SelfTakesNotice;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.exception.DaoException;

import utils.SocialErrorMsgHelper;

/**
 * 自提点注意事项请求回调
 */
class SelfTakeNoticeCallback implements CommandCallback {

    @Override
    public void onSuccess(Object o) {
        onNoticeLoaded((SelfTakesNotice) o);
    }

    @Override
    public void onFail(Exception e) {
        if (e instanceof DaoException) {
            // Failures other than DaoException show nothing, and no progress indicator is touched
            // here.
            SocialErrorMsgHelper.toastDaoErrorMsg(AppFactory.instance().getApplicationContext(), (DaoException) e);
        }
    }

    SelfTakeNoticeCallback(SelectSelfTakePresenter presenter) {
        this.presenter = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void onNoticeLoaded(SelfTakesNotice notice) {
        // Skipped when the view is detached, the response is null or it has no content, so
        // onGotNotice is never called with null here.
        if (presenter.getView() != null && notice != null && notice.getContent() != null) {
            presenter.getView().onGotNotice(notice.getContent());
        }
    }


    final SelectSelfTakePresenter presenter;
}
