package com.nd.sdp.star.wallet.module.event;

/**
 * The result of a top-up paid through the payment component: 0 paid, 1 waiting, 2 cancelled, 3
 * failed.
 */
public class WalletAliPayEvent {
    private final int pay_result;

    public WalletAliPayEvent(int payResult) {
        pay_result = payResult;
    }

    public int getPay_result() {
        return pay_result;
    }
}
