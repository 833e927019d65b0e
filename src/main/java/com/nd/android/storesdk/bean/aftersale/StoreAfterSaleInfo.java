/*
 * The after-sale record the server returns from AfterSaleDao.afterSales and embeds in OrderDetail;
 * read-only, with Jackson filling the private fields by their annotations. It is Serializable
 * because OrderDetail, which holds one, is.
 */
package com.nd.android.storesdk.bean.aftersale;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * An after-sale request of an order: type 0 cancel, 1 return, 2 exchange; state 0 pending.
 */
public class StoreAfterSaleInfo implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("type")
    private int type;
    @JsonProperty("reason")
    private String reason;
    @JsonProperty("amount")
    private double amount;
    @JsonProperty("explanation")
    private String explanation;
    /**
     * A primitive, so a response without status reads as 0, the pending state.
     */
    @JsonProperty("status")
    private int status;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getReason() {
        return reason;
    }

    public double getAmount() {
        return amount;
    }

    public String getExplanation() {
        return explanation;
    }

    public int getStatus() {
        return status;
    }
}
