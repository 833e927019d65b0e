package com.nd.android.store.view.activity;

/**
 * The remark changed: the submit action follows whether the form can be sent.
 */
class RemarkEditListener implements OrderCancelActivity.EditListener {
    final OrderCancelActivity activity;

    RemarkEditListener(OrderCancelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged() {
        activity.updateFinishButton();
    }
}
