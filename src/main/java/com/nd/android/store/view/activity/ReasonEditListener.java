package com.nd.android.store.view.activity;

/**
 * The reason changed: the submit action follows whether the form can be sent.
 */
class ReasonEditListener implements OrderCancelActivity.EditListener {
    final OrderCancelActivity activity;

    ReasonEditListener(OrderCancelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged() {
        activity.updateFinishButton();
    }
}
