/*
 * Exposes the order-list activity's current tab and its pay-result flag to code that holds only
 * the callback interface. The flag is read and written directly on the activity.
 */
package com.nd.android.store.view.activity;

import com.nd.android.store.core.StoreUtils;
import com.nd.sdp.imapp.fix.Hack;

class OrderListActivityCallback implements OrderListActivity.ActivityCallBack {
    final OrderListActivity activity;
    OrderListActivityCallback(OrderListActivity orderListActivity) {
        activity = orderListActivity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getCurrentFragmentType() {
        if (StoreUtils.isRtlLayout()) {
            // In right-to-left layouts the page index is mirrored: with 4 pages and item 0 shown,
            // the type is 4 - 0 - 1 = 3.
            return activity.mAdapter.getCount() - activity.mMainViewPager.getCurrentItem() - 1;
        } else {
            return activity.mMainViewPager.getCurrentItem();
        }
    }

    @Override
    public void setShouldHandlePayResult(boolean flag) {
        activity.mShouldHandlePayResult = flag;

    }

    @Override
    public boolean shouldHandlePayResult() {
        return activity.mShouldHandlePayResult;
    }
}
