/*
 * Handles a page of pick-up points for SelectSelfTakePresenter. On success it stops the progress,
 * adds the received item count to the presenter's mOffset and passes the items to the view. On
 * failure it stops the progress and, for a DaoException, toasts an error message using the
 * application context.
 */
package com.nd.android.store.view.activity.presenter;

import com.nd.android.storesdk.bean.selftakes.SelfTakesInfoList;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.exception.DaoException;

import utils.SocialErrorMsgHelper;

/**
 * 自提点列表数据请求回调
 */
class SelfTakeListCallback implements CommandCallback {
    SelfTakeListCallback(SelectSelfTakePresenter presenter) {
        this.presenter = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onSuccess(Object o) {
        onSelfTakesLoaded((SelfTakesInfoList) o);
    }

    @Override
    public void onFail(Exception e) {
        if (presenter.getView() != null) {
            presenter.getView().stopProgress();
        }

        // Other exception types only stop the progress.
        if (e instanceof DaoException) {
            SocialErrorMsgHelper.toastDaoErrorMsg(AppFactory.instance().getApplicationContext(), (DaoException) e);
        }
    }

    public void onSelfTakesLoaded(SelfTakesInfoList list) {
        if (presenter.getView() != null) {
            presenter.getView().stopProgress();
            if (list != null && list.getItems() != null) {
                // Example: with mOffset 20 and 20 items received, the next load-more asks from
                // offset 40; when the view is gone or the items are null, mOffset is unchanged, so
                // the same page is requested again.
                presenter.mOffset += list.getItems().size();
                presenter.getView().onAddListData(list.getItems());
            }
        }
    }

    final SelectSelfTakePresenter presenter;
}
