/*
 * Returns the tapped reason to the caller: the activity adapter's item at the clicked position
 * goes into the result Intent under cancel_order_reason with RESULT_OK, then the activity
 * finishes.
 */
package com.nd.android.store.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The chosen reason goes back to the caller as cancel_order_reason.
 */
class ReasonItemClickListener implements AdapterView.OnItemClickListener {
    final OrderCancelReasonActivity activity;

    ReasonItemClickListener(OrderCancelReasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.setResult(OrderCancelReasonActivity.RESULT_OK, new Intent().putExtra("cancel_order_reason", activity.mAdapter.getItem(position)));
        activity.finish();
    }
}
