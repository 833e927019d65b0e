package com.nd.android.store.core.pay;

import android.content.DialogInterface;

/**
 * Cancelling the pay status dialog stops the query.
 */
class SearchDialogCancelListener implements DialogInterface.OnCancelListener {
    final PayController controller;

    SearchDialogCancelListener(PayController controller) {
        this.controller = controller;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        controller.release();
    }
}
