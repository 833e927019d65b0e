/*
 * Each swipe-to-refresh pull calls loadMoreData(true), the same reload that order change events
 * trigger through the tab receivers.
 */
package com.nd.android.store.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pulling the list loads its first page again.
 */
class OrdersRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final OrdersFragment fragment;

    OrdersRefreshListener(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadMoreData(true);
    }
}
