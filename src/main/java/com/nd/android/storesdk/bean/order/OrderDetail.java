/*
 * Extends OrderSummary, so a detail response carries the summary fields as well as the ones below,
 * all read-only and filled by Jackson. The address and the self-take point are the two pickup
 * choices that OrderSummary's pickup type tells apart, 0 delivery and 1 self-take. Every field
 * type here, the nested classes included, is Serializable, so the whole order can go through Java
 * serialization.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;
import com.nd.android.storesdk.bean.aftersale.StoreAfterSaleInfo;
import com.nd.android.storesdk.bean.selftakes.SelfTakesInfo;
import java.io.Serializable;

/**
 * An order with its delivery, payment, ship fee, address or self-take point and after-sale request.
 */
public class OrderDetail extends OrderSummary {
    @JsonProperty("delivery")
    private Delivery delivery;
    @JsonProperty("pay_info")
    private PayInfo payInfo;
    @JsonProperty("ship_fee")
    private double shipFee;
    @JsonProperty("remark")
    private String remark;
    @JsonProperty("address")
    private ReceiptAddressInfo address;
    @JsonProperty("self_take")
    private SelfTakesInfo selfTake;
    @JsonProperty("after_sale")
    private StoreAfterSaleInfo afterSale;

    public Delivery getDelivery() {
        return delivery;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public double getShipFee() {
        return shipFee;
    }

    public String getRemark() {
        return remark;
    }

    public ReceiptAddressInfo getAddress() {
        return address;
    }

    public SelfTakesInfo getSelfTake() {
        return selfTake;
    }

    public StoreAfterSaleInfo getAfterSale() {
        return afterSale;
    }

    /**
     * Static nested, so Jackson can build it without an enclosing OrderDetail; it holds only the
     * delivery trace string.
     */
    public static class Delivery implements Serializable {
        @JsonProperty("delivery_trace")
        private String deliveryTrace;

        public String getDeliveryTrace() {
            return deliveryTrace;
        }
    }

    /**
     * Static nested for the same reason; its amount and pay_channel come apart from the
     * per-currency totals of OrderSummary.
     */
    public static class PayInfo implements Serializable {
        @JsonProperty("amount")
        private double amount;
        @JsonProperty("pay_channel")
        private String payChannel;

        public double getAmount() {
            return amount;
        }

        public String getPayChannel() {
            return payChannel;
        }
    }
}
