/*
 * Reacts to the two buttons of the order-cancel dialog built by OrderControlListenerImpl. Both
 * buttons dismiss the dialog, and only the negative button goes on to open the cancel screen for a
 * result.
 */
package com.nd.android.store.view.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.imapp.fix.Hack;

class CancelOrderDialogCallback extends MaterialDialog.ButtonCallback {
    final OrderControlListenerImpl listener;
    CancelOrderDialogCallback(OrderControlListenerImpl onGoPayControlListener) {
        listener = onGoPayControlListener;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    @Override
    public void onNegative(MaterialDialog dialog) {
        listener.activity.mCancelDlg.dismiss();
        // The cancel screen needs the first total's currency and the paid amount, so an order with
        // no totals or no pay info just closes the dialog.
        if (listener.activity.mOrderDetail.getTotal() != null && !listener.activity.mOrderDetail.getTotal().isEmpty()
                && listener.activity.mOrderDetail.getPayInfo() != null) {
            OrderCancelActivity.startForResult(listener.activity, 1, listener.activity.mOrderId, listener.activity.mOrderDetail.getTotal().get(0).getCurrency(),
                    listener.activity.mOrderDetail.getPayInfo().getAmount());
        }
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        listener.activity.mCancelDlg.dismiss();
    }
}
