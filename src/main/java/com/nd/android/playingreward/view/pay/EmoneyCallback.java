package com.nd.android.playingreward.view.pay;

/**
 * The e-money payment's listener. The pay side reports under the onOrder and onPay names; each
 * reaches the listener's own method: a created order or a pending payment leaves the screen as it
 * is, a failed order is an error.
 */
public interface EmoneyCallback {
    void onPreload();

    void onError();

    void onCancel();

    void onFailed();

    void onSuccess();

    void onNetworkError();

    default void onOrderCreated() {
        onPreload();
    }

    default void onOrderFailed() {
        onError();
    }

    default void onPaySuccess() {
        onSuccess();
    }

    default void onPayFailed() {
        onFailed();
    }

    default void onPayCancel() {
        onCancel();
    }

    default void onPayPending() {
        onPreload();
    }
}
