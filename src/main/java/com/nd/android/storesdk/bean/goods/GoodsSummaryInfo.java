/*
 * Read-only goods data that Jackson fills from the goods_id, name, thumbnail, currency and price
 * keys; GoodsSummaryList pages it and GoodsDetailInfo extends it.
 */
package com.nd.android.storesdk.bean.goods;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Goods as lists show them: name, picture (content dentry) and price in one currency.
 */
public class GoodsSummaryInfo {
    @JsonProperty("goods_id")
    private String goodsId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("thumbnail")
    private String thumbnail;
    @JsonProperty("currency")
    private String currency;
    /**
     * Paired with currency, without which the number has no unit; a missing price reads as 0.0.
     */
    @JsonProperty("price")
    private double price;

    public String getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getCurrency() {
        return currency;
    }

    public double getPrice() {
        return price;
    }
}
