/*
 * Reports an analytics event naming the order status of each newly selected tab in the order list.
 * Reselecting or leaving a tab reports nothing.
 */
package com.nd.android.store.view.activity;

import android.support.design.widget.TabLayout;

import com.nd.android.store.core.EventReporter;
import com.nd.android.store.core.StoreUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.HashMap;
import java.util.Map;

class OrderTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final OrderListActivity activity;
    OrderTabSelectedListener(OrderListActivity orderListActivity) {
        activity = orderListActivity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Starts from all, so a position outside 0 to 3 reports all.
        String reportStatus = "all";
        // Positions are mirrored in right-to-left layouts, matching the mirrored index in
        // OrderListActivityCallback. For example, position 0 reports received here but all in
        // left-to-right, and position 3 reports all here but received otherwise.
        if (StoreUtils.isRtlLayout()) {
            switch (tab.getPosition()) {
                case 0:
                    reportStatus = "received";
                    break;
                case 1:
                    reportStatus = "delivered";
                    break;
                case 2:
                    reportStatus = "waitPay";
                    break;
                case 3:
                    reportStatus = "all";
                    break;
            }
        } else {
            switch (tab.getPosition()) {
                case 0:
                    reportStatus = "all";
                    break;
                case 1:
                    reportStatus = "waitPay";
                    break;
                case 2:
                    reportStatus = "delivered";
                    break;
                case 3:
                    reportStatus = "received";
                    break;
            }
        }
        // The status goes under the key orderStatus with the tab-click event name.
        Map params = new HashMap<String, String>();
        params.put("orderStatus", reportStatus);
        EventReporter.getInstance().reportEventWithParams(activity, "social_shop_myOrder_tag_click", params);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
