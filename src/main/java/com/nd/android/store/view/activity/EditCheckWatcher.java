package com.nd.android.store.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Tells the form's listener after each change of a field.
 */
class EditCheckWatcher implements TextWatcher {
    final OrderCancelActivity activity;
    final OrderCancelActivity.EditListener listener;

    EditCheckWatcher(OrderCancelActivity activity, OrderCancelActivity.EditListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        listener.afterTextChanged();
    }
}
