/*
 * Receives the comment state fetched for a page of orders and hands it to the owning
 * OrdersFragment's adapter as a map keyed by order id (objRefId). The success and failure paths
 * both first check that the fragment still has a live activity, then redraw the list so the rows
 * reflect whatever comment data the adapter now holds.
 */
package com.nd.android.store.view.fragment;

import android.app.Activity;

import com.nd.android.cmtirt.bean.interaction.CmtIrtCommentedInfo;
import com.nd.android.store.R;
import com.nd.android.store.command.ActivityCallback;
import com.nd.android.store.core.ToastUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CommentInfoCallback extends ActivityCallback<List<CmtIrtCommentedInfo>> {
    final OrdersFragment fragment;

    CommentInfoCallback(OrdersFragment ordersFragment, Activity activity) {
        super(activity);
        fragment = ordersFragment;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void handleSuccess(List<CmtIrtCommentedInfo> cmtIrtCommentedInfo) {
        // Does nothing once the fragment has no activity or the activity is finishing, so no toast
        // or redraw happens while the screen is closing.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;

        Map<String, CmtIrtCommentedInfo> commentedInfoMap = new HashMap<>();
        if (cmtIrtCommentedInfo != null) {
            for (CmtIrtCommentedInfo info : cmtIrtCommentedInfo){
                // Each entry is keyed by its order id, so a later entry with the same order id
                // replaces an earlier one.
                commentedInfoMap.put(info.getObjRefId(),info);
            }
        }
        if (cmtIrtCommentedInfo != null && !cmtIrtCommentedInfo.isEmpty()) {
            fragment.mAdapter.setCommentedInfoMap(commentedInfoMap);
        } else {
            // A null list shows the network-unavailable tip, while an empty list leaves the
            // adapter's existing map untouched and shows nothing.
            if (cmtIrtCommentedInfo == null)
                ToastUtils.showResTips(R.string.store_network_unavailable);
        }
        fragment.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleFailure(Exception e) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;
        ToastUtils.showErrorTips(e,R.string.store_network_unavailable);
        fragment.mAdapter.notifyDataSetChanged();
    }
}
