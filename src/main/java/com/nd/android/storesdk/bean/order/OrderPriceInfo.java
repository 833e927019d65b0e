/*
 * One currency's price of an OrderGoodsInfo line, read-only and filled by Jackson; Serializable
 * because the line listing it is.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * A price of goods in one currency.
 */
public class OrderPriceInfo implements Serializable {
    @JsonProperty("currency")
    private String currency;
    @JsonProperty("new_price")
    private double newPrice;

    public String getCurrency() {
        return currency;
    }

    public double getNewPrice() {
        return newPrice;
    }
}
