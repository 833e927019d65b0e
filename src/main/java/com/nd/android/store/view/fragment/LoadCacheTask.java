package com.nd.android.store.view.fragment;

import com.nd.smartcan.frame.command.CommandHandler;

/**
 * Reads the first page of the tab's orders, the kept page first.
 */
class LoadCacheTask implements Runnable {
    final OrdersFragment fragment;

    LoadCacheTask(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.mbGettingMore = true;
        CommandHandler.postCommand(new OrderListRetrieveCommand(this), new OrdersCallback(this, fragment.getActivity()), null, true);
    }
}
