package com.nd.sdp.android.ndpayment.entity;

/**
 * EventBus event: a payment ended, its transient screens close.
 */
public class ClosePaymentEvent {
}
