/*
 * Ends an order page load of OrdersFragment by clearing the fetching flag. On success it passes
 * the page to updateOrderList and then updateIsEnd before finishLoading. On failure it calls
 * finishLoading and shows a network error toast. The refresh flag is passed through and tells the
 * fragment whether to replace the list or append to it.
 */
package com.nd.android.store.view.fragment;

import android.app.Activity;

import com.nd.android.store.R;
import com.nd.android.store.command.ActivityCallback;
import com.nd.android.store.core.ToastUtils;
import com.nd.android.storesdk.bean.order.OrderSummaryList;

/**
 * Shows a page of orders: a refresh replaces the list, a further page is appended.
 */
class LoadMoreCallback extends ActivityCallback<OrderSummaryList> {
    final OrdersFragment fragment;
    final boolean refresh;

    LoadMoreCallback(OrdersFragment fragment, Activity activity, boolean refresh) {
        super(activity);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void handleSuccess(OrderSummaryList list) {
        fragment.mbGettingMore = false;
        fragment.updateOrderList(list, refresh, true);
        fragment.updateIsEnd(list);
        fragment.finishLoading(refresh);
    }

    @Override
    public void handleFailure(Exception e) {
        fragment.mbGettingMore = false;
        fragment.finishLoading(refresh);
        ToastUtils.showErrorTips(e, R.string.store_network_unavailable);
    }
}
