/*
 * Handles the result of loading the comments already made on an order, for the order-detail
 * activity. Loaded comments are stored in the activity's map, keyed by object reference id. The
 * shown status is then refreshed from the order's status. Both success and failure unlock loading
 * first, and both do nothing once the activity is finishing.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;

import com.nd.android.cmtirt.bean.interaction.CmtIrtCommentedInfo;
import com.nd.android.store.R;
import com.nd.android.store.command.ActivityCallback;
import com.nd.android.store.core.ToastUtils;
import com.nd.android.storesdk.ServiceConstants;
import com.nd.sdp.imapp.fix.Hack;

import java.util.HashMap;
import java.util.List;

class CommentLoadCallback extends ActivityCallback<List<CmtIrtCommentedInfo>> {
    final OrderDetailActivity activity;
    CommentLoadCallback(OrderDetailActivity detailActivity, Activity activity) {
        super(activity);
        this.activity = detailActivity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void handleFailure(Exception ex) {
        if (!activity.isFinishing()) {
            activity.unLockLoadData();
            activity.updateStatus(ServiceConstants.getOrderStatus(activity.mOrderDetail.getStatus()));
            ToastUtils.showErrorTips(ex, R.string.store_network_unavailable);
        }
    }

    @Override
    public void handleSuccess(List<CmtIrtCommentedInfo> data) {
        if (!activity.isFinishing()) {
            activity.unLockLoadData();
            // The map is created lazily and earlier entries are kept; a comment with the same
            // reference id replaces the earlier one.
            if (activity.mCommentMap == null) {
                activity.mCommentMap = new HashMap<>();
            }
            if (data != null) {
                for (CmtIrtCommentedInfo info : data) {
                    activity.mCommentMap.put(info.getObjRefId(), info);
                }
            }
            // The status refresh runs after the map is filled, so it runs with the loaded comments
            // in place.
            activity.updateStatus(ServiceConstants.getOrderStatus(activity.mOrderDetail.getStatus()));
            // A null list leaves the map unchanged and shows the network tip, even though the
            // status was still refreshed.
            if (data == null) {
                ToastUtils.showResTips(R.string.store_network_unavailable);
            }
        }
    }

}
