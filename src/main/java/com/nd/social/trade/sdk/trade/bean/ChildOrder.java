/*
 * Carries one line of an order: goods id, title and icon, price, currency, quantity and the ids
 * that tie it to its order. It is a serializable bean that Jackson fills from snake_case JSON keys
 * through the @JsonProperty annotations on its fields. Getters and setters read and write fields
 * with no checks, so a key missing from the JSON leaves a string field null and price or quantity
 * at 0.
 */
package com.nd.social.trade.sdk.trade.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * 子订单对象
 *
 */
public class ChildOrder implements Serializable {
    //子订单ID
    @JsonProperty("child_order_id")
    private String childOrderId;

    //币种
    @JsonProperty("currency")
    private String currency;

    //商品图片
    @JsonProperty("goods_icon")
    private String goodsIcon;

    //商品ID
    @JsonProperty("goods_id")
    private String goodsId;

    //商品标题
    @JsonProperty("goods_title")
    private String goodsTitle;

    //订单ID
    @JsonProperty("order_id")
    private String orderId;

    //包装ID
    @JsonProperty("pack_id")
    private String pickId;

    //订单价格
    @JsonProperty("price")
    private double price;

    //购买数量
    @JsonProperty("quantity")
    private int quantity;

    /**
     * Jackson creates the bean through this public no-argument constructor before it sets the
     * fields. Boolean.FALSE unboxes to false, so the print never runs.
     */
    public ChildOrder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getChildOrderId() {
        return childOrderId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * The field is named pickId but is bound to the JSON key pack_id. Renaming the field or this
     * accessor does not change the JSON name.
     */
    public String getPickId() {
        return pickId;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Quantity is 0 when the JSON has no quantity key, so 0 can't be told apart from a missing
     * value.
     */
    public int getQuantity() {
        return quantity;
    }

    public void setChildOrderId(String childOrderId) {
        this.childOrderId = childOrderId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setGoodsIcon(String goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPickId(String pickId) {
        this.pickId = pickId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
