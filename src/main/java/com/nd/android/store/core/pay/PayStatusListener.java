package com.nd.android.store.core.pay;

/**
 * Outcomes of a payment.
 */
public interface PayStatusListener {

    interface StatusCallback {
        void onPaySuccess();

        /**
         * cause: the payment's own message, or null.
         */
        void onPayFailed(String cause);

        /**
         * The pay status query ended without the order being paid.
         */
        void onChargeSearchSuccess();

        void onPayCancel();
    }
}
