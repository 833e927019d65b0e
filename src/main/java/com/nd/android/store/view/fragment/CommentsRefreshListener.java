/*
 * Each swipe-to-refresh pull calls getObjectLevelList with true, the reset case, in which the
 * fragment reloads the comments from their first page.
 */
package com.nd.android.store.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pulling the comments loads their first page again.
 */
class CommentsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TypedCommentsFragment fragment;

    CommentsRefreshListener(TypedCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.getObjectLevelList(true);
    }
}
