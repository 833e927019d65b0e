/*
 * Builds the body that AfterSaleDao.afterSales posts; it has setters only, and Jackson writes it
 * through the annotated private fields, whose annotations give the wire keys.
 */
package com.nd.android.storesdk.bean.aftersale;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An after-sale request for an order: type 0 cancel, 1 return, 2 exchange; the reason, the amount
 * to refund, the express number of the goods sent back and an explanation.
 */
public class AfterSaleRequsetInfo {
    /**
     * Left unset, type stays 0, which the class comment gives as cancel; amount and sku_id
     * likewise go out as 0 and the strings as null unless they are set.
     */
    @JsonProperty("type")
    private int type;
    @JsonProperty("order_id")
    private String order_id;
    @JsonProperty("reason")
    private String reason;
    @JsonProperty("amount")
    private double amount;
    @JsonProperty("express")
    private String express;
    @JsonProperty("express_number")
    private String express_number;
    @JsonProperty("explanation")
    private String explanation;
    @JsonProperty("goods_id")
    private String goods_id;
    /**
     * A long here, while GoodsDetailInfo carries its sku_id as a String.
     */
    @JsonProperty("sku_id")
    private long sku_id;

    public void setType(int type) {
        this.type = type;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public void setExpress_number(String express_number) {
        this.express_number = express_number;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setSku_id(long sku_id) {
        this.sku_id = sku_id;
    }
}
