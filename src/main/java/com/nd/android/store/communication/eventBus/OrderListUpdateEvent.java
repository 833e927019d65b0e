package com.nd.android.store.communication.eventBus;

/**
 * Tells the order lists that an order changed. Types: 1 paid, 2 deleted, 3 cancelled, 4 received
 * (or virtual goods paid), 7 return requested, 8 exchange requested.
 */
public class OrderListUpdateEvent {
    private int eventType;
    private String orderId;

    public OrderListUpdateEvent() {
    }

    public OrderListUpdateEvent(int eventType, String orderId) {
        this.eventType = eventType;
        this.orderId = orderId;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
