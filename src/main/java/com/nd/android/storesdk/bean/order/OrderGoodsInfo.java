/*
 * One bought line of an order, filled by Jackson and read-only; OrderSummary keeps a list of them,
 * which is why it is Serializable.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * Goods of an order: what was bought, at which prices, for whom (gift receiver uid).
 */
public class OrderGoodsInfo implements Serializable {
    @JsonProperty("goods_id")
    private String goodsId;
    @JsonProperty("goods_name")
    private String goodsName;
    @JsonProperty("thumbnail")
    private String thumbnail;
    @JsonProperty("goods_attribute")
    private String goodsAttribute;
    /**
     * A primitive, so a missing quantity reads as 0.
     */
    @JsonProperty("quantity")
    private int quantity;
    /**
     * One OrderPriceInfo per currency in which the goods are priced, so a single line can carry
     * several prices; null if the key is absent.
     */
    @JsonProperty("price")
    private List<OrderPriceInfo> price;
    @JsonProperty("gift_receiver")
    private String giftReceiver;
    @JsonProperty("rebate_type")
    private String rebateType;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getGoodsAttribute() {
        return goodsAttribute;
    }

    public int getQuantity() {
        return quantity;
    }

    public List<OrderPriceInfo> getPrice() {
        return price;
    }

    public String getGiftReceiver() {
        return giftReceiver;
    }

    public String getRebateType() {
        return rebateType;
    }
}
