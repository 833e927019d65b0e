/*
 * Read-only order data filled by Jackson, which OrderDetail extends for one order's full view;
 * Serializable along with every bean it lists.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * An order of the signed-in user as its list shows it: state (ServiceConstants.ORDER_STATUS), goods type, pickup type (0 delivery, 1 self-take), goods and totals per currency.
 */
public class OrderSummary implements Serializable {
    @JsonProperty("order_id")
    private String orderId;
    /**
     * Turned into a state by ServiceConstants.getOrderStatus, which indexes ORDER_STATUS: 2 gives
     * HAVE_DELIEVRIED, 5 gives CLOSED by index, and -1 or 9 fall back to CLOSED.
     */
    @JsonProperty("status")
    private int status;
    @JsonProperty("type")
    private int type;
    @JsonProperty("pickup_type")
    private int pickupType;
    @JsonProperty("created_at")
    private long createdAt;
    @JsonProperty("goods_list")
    private List<OrderGoodsInfo> goodsList;
    @JsonProperty("total")
    private List<OrderAmountInfo> total;

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The only setter, so a held order's state can be changed in place without reloading it.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public int getPickupType() {
        return pickupType;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public List<OrderGoodsInfo> getGoodsList() {
        return goodsList;
    }

    public List<OrderAmountInfo> getTotal() {
        return total;
    }
}
