package com.nd.android.store.view.fragment;

import com.nd.android.store.view.activity.OrderDetailActivity;
import com.nd.android.store.view.adapter.OrderListAdapter;
import com.nd.android.storesdk.bean.order.OrderSummary;

/**
 * A row opens the order; its pay button pays it in the currency of its first total.
 */
class OrderAdapterListener implements OrderListAdapter.OrderListener {
    final OrdersFragment fragment;

    OrderAdapterListener(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(OrderSummary order) {
        OrderDetailActivity.start(fragment.getActivity(), order.getOrderId());
    }

    @Override
    public void onGoPay(OrderSummary order) {
        fragment.mSelectedOrderSummary = order;
        fragment.registerPayresultEvent();
        fragment.mPayUtil.payByOrderNo(order.getOrderId(), order.getTotal().get(0).getCurrency());
    }
}
