/*
 * Handles one crush row: it loads the row's user and cancels the crush, reporting back through
 * ICrushItemView. setCrushItem must be called before loadUser or cancelCrush, because both read
 * crushItem. The field can be replaced while a request is pending, so callbacks compare against it
 * before they touch the view. A successful cancel updates the CrushItem in place and posts an
 * UncrushEvent on the default EventBus.
 */
package com.nd.social.crush.module.crush.presenter;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.core.User;
import com.nd.social.crush.CrushErrorHelper;
import com.nd.social.crush.R;
import com.nd.social.crush.event.UncrushEvent;
import com.nd.social.crush.base.AppContextHolder;
import com.nd.social.crush.util.StringResUtils;
import com.nd.social.crush.model.ResultCallback;
import com.nd.social.crush.model.CrushManager;
import com.nd.social.crush.model.UserRepository;
import com.nd.social.crush.module.crush.view.ICrushItemView;
import com.nd.social.crush.sdk.bean.CrushItem;
import com.nd.social.crush.sdk.bean.UnCrushResult;

import de.greenrobot.event.EventBus;

public class CrushItemPresenter extends AppContextHolder {

    private ICrushItemView view;
    private UserRepository userModel;
    private CrushManager crushModel;
    private CrushItem crushItem;

    public CrushItemPresenter(ICrushItemView view) {
        this.view = view;
        userModel = new UserRepository();
        crushModel = CrushManager.getInstance();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setCrushItem(CrushItem crushItem) {
        this.crushItem = crushItem;
    }

    public void loadUser() {
        userModel.getUserAsync(crushItem.getUid(), new ResultCallback<User>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onResult(boolean success, User data, Exception e) {
                if (success && data != null) {
                    // The uid check drops a user that arrives after the row has been rebound to
                    // another crush item, for example when the view is reused for a different uid.
                    if (data.getUid() == crushItem.getUid()) {
                        view.setUser(data);
                    }
                }
            }
        });
    }

    public void cancelCrush() {
        view.showProgress(StringResUtils.getStringSafely(R.string.crush_doing_cancel_crush));
        // Captured so the callback updates the item this request was made for, even if
        // setCrushItem swaps crushItem in the meantime.
        final CrushItem item = crushItem;
        crushModel.uncrushAsync(item.getUid(), new ResultCallback<UnCrushResult>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onResult(boolean success, UnCrushResult data, Exception e) {
                // The progress dialog is hidden before any branch, so it closes on every outcome
                // of the request.
                view.hideProgress();
                if (success && data != null) {
                    if (!data.isSuccess()) {
                        // For a failure the server reports, FAIL_CODE_NEVER_CRUSH selects the
                        // never-crushed message; any other code selects the generic failure
                        // message.
                        if (data.getCode() == UnCrushResult.FAIL_CODE_NEVER_CRUSH)
                            view.showMsg(StringResUtils.getStringSafely(R.string.crush_you_have_never_crush_other));
                        else
                            view.showMsg(StringResUtils.getStringSafely(R.string.crush_cancel_crush_fail));
                    } else {
                        // Status is set to 2 only when the result is not a recovery. The countdown
                        // is copied in both cases, before the view reads the item.
                        if (!data.isRecover()) {
                            item.setStatus(2);
                        }
                        item.setCountDown(data.getCountDown());
                        if (item == crushItem) {
                            view.setCancelResult(data);
                        }
                        // Posted only after the result has been handled. It carries the uid
                        // of the user that was uncrushed.
                        EventBus.getDefault().post(new UncrushEvent(item.getUid()));
                    }
                } else {
                    // Reached when the call failed or returned no data; the text is derived from
                    // the exception.
                    view.showMsg(CrushErrorHelper.getExceptionMessage(e));
                }
            }
        });
    }
}
