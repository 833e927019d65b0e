package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A created or paid order: its id and the charge the payment component pays.
 */
public class OrderPostResult {
    @JsonProperty("order_id")
    private String orderId;
    @JsonProperty("charge")
    private String charge;

    public String getOrderId() {
        return orderId;
    }

    public String getCharge() {
        return charge;
    }
}
