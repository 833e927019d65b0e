/*
 * One entry of OrderSummary.total, filled by Jackson and read-only; an order totalled in several
 * currencies gets one entry per currency, each with its own amount, save_amount and
 * new_goods_amount. It is Serializable because OrderSummary lists it.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * An amount of an order in one currency (a pay channel such as CHANNEL_GOLD).
 */
public class OrderAmountInfo implements Serializable {
    @JsonProperty("currency")
    private String currency;
    @JsonProperty("amount")
    private double amount;
    @JsonProperty("save_amount")
    private double saveAmount;
    @JsonProperty("new_goods_amount")
    private double newGoodsAmount;

    public String getCurrency() {
        return currency;
    }

    public double getAmount() {
        return amount;
    }

    public double getSaveAmount() {
        return saveAmount;
    }

    public double getNewGoodsAmount() {
        return newGoodsAmount;
    }
}
