package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

/**
 * A page of orders, with the count of all that match.
 */
public class OrderSummaryList {
    @JsonProperty("count")
    private int count;
    @JsonProperty("items")
    private List<OrderSummary> items;

    public int getCount() {
        return count;
    }

    public List<OrderSummary> getItems() {
        return items;
    }

    public void setItems(List<OrderSummary> items) {
        this.items = items;
    }
}
