package com.nd.android.store.view.fragment;

import android.content.Intent;
import android.view.View;

import com.nd.android.store.view.activity.OrderCancelReasonActivity;

/**
 * Opens the reason picker; its choice comes back with request code 1.
 */
class ReasonClickListener implements View.OnClickListener {
    final RefundFragment fragment;

    ReasonClickListener(RefundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), OrderCancelReasonActivity.class), 1);
    }
}
