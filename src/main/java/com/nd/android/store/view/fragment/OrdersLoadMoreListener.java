package com.nd.android.store.view.fragment;

import widgets.RecyclerView.RecyclerViewExt;

/**
 * Reaching the last order loads the next page, until all are shown.
 */
class OrdersLoadMoreListener implements RecyclerViewExt.OnLastItemVisibleListener {
    final OrdersFragment fragment;

    OrdersLoadMoreListener(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        if (!fragment.mIsDataEnd && fragment.mAdapter.getCount() > 0) {
            fragment.loadMoreData(false);
        }
    }
}
