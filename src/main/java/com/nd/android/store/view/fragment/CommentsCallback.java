/*
 * Ends a comment page load of TypedCommentsFragment and applies its result. On success it clears
 * the adapter first when reset, appends the items, moves on to the next page and recomputes the
 * end and empty states. On failure it only ends the load and shows a toast.
 */
package com.nd.android.store.view.fragment;

import android.app.Activity;
import android.view.View;

import com.nd.android.cmtirt.bean.interaction.CmtIrtInterActionList;
import com.nd.android.store.R;
import com.nd.android.store.command.ActivityCallback;
import com.nd.android.store.core.ToastUtils;

/**
 * Shows a page of comments: a reset replaces the list, a further page is appended.
 */
class CommentsCallback extends ActivityCallback<CmtIrtInterActionList> {
    final TypedCommentsFragment fragment;
    final boolean reset;

    CommentsCallback(TypedCommentsFragment fragment, Activity activity, boolean reset) {
        super(activity);
        this.fragment = fragment;
        this.reset = reset;
    }

    /**
     * Called by both outcomes so the loading flag, blocking dialog, refresh spinner and footer are
     * released either way.
     */
    private void finish() {
        fragment.mbGettingMore = false;
        fragment.unLockLoadData();
        fragment.mCommentsSrl.setRefreshing(false);
        fragment.mAdapter.removeDefaultFooterView();
    }

    @Override
    public void handleSuccess(CmtIrtInterActionList comments) {
        finish();
        if (reset) {
            fragment.mAdapter.clear();
        }
        fragment.mAdapter.addDataToFooter(comments.getItems());
        fragment.mPageToGet++;
        // Loading ends once the rows held reach the server's count; e.g. with 20 per page and a
        // count of 45, pages of 20, 20 and 5 bring the adapter to 45.
        fragment.mIsDataEnd = fragment.mAdapter.getCount() >= comments.getCount();
        fragment.mEmptyView.setVisibility(fragment.mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void handleFailure(Exception e) {
        finish();
        ToastUtils.showErrorTips(e, R.string.store_network_unavailable);
    }
}
