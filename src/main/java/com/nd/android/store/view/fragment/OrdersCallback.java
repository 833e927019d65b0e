/*
 * Delivers the first page of orders, from the server or from the cache, into the OrdersFragment of
 * the owning LoadCacheTask. Server data resets the list and also triggers the comment-state and
 * user lookups, while cache data resets the list without them. The fragment's handler is supplied
 * as the callback handler, and done() clears the fragment's loading flag and removes the footer
 * spinner.
 */
package com.nd.android.store.view.fragment;

import android.content.Context;
import android.os.Handler;

import com.nd.android.store.R;
import com.nd.android.store.communication.callback.DataCallback;
import com.nd.android.store.core.ToastUtils;
import com.nd.android.storesdk.bean.order.OrderSummaryList;
import com.nd.sdp.imapp.fix.Hack;

class OrdersCallback extends DataCallback {
    final LoadCacheTask owner;

    OrdersCallback(LoadCacheTask task, Context context) {
        super(context);
        owner = task;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onServerDataRetrieve(Object object) {
        OrderSummaryList orderList = (OrderSummaryList) object;
        loadOrders(orderList);
    }

    @Override
    public void onCacheDataRetrieve(Object object, boolean isStableReponse) {
        OrderSummaryList orderList = (OrderSummaryList) object;
        loadOrdersWithCache(orderList, isStableReponse);
    }


    public void loadOrders(OrderSummaryList list) {
        if (owner.fragment.getActivity() == null || owner.fragment.getActivity().isFinishing()) {
            return;
        }
        // Passing reset=true clears the adapter first, and queryComment=true also requests comment
        // state and gift-receiver users for the new rows.
        owner.fragment.updateOrderList(list, true, true);
        owner.fragment.updateIsEnd(list);
    }

    public void loadOrdersWithCache(OrderSummaryList list, boolean isServerData) {
        if (owner.fragment.getActivity() == null || owner.fragment.getActivity().isFinishing()) {
            return;
        }
        // Cache results pass queryComment=false, so only server results request comment state and
        // users.
        owner.fragment.updateOrderList(list, true, false);
        owner.fragment.updateIsEnd(list);
    }

    @Override
    public void onLoadFailed(Exception e) {
        if (owner.fragment.getActivity() == null || owner.fragment.getActivity().isFinishing()) {
            return;
        }
        ToastUtils.showErrorTips(e, Integer.valueOf(R.string.store_network_unavailable));
        owner.fragment.finishLoading(false);
    }

    @Override
    public void done() {
        // Clearing mbGettingMore lets loadMoreData run again, and finishLoading(false) only
        // removes the footer, leaving the swipe-refresh spinner as it is.
        owner.fragment.mbGettingMore = false;
        owner.fragment.finishLoading(false);
    }

    @Override
    public Handler getCallBackLooperHandler() {
        return owner.fragment.mHandler;
    }
}
