/*
 * Gathers a new order for posting: a caller fills it through the setters and Jackson writes it via
 * the annotated private fields, since there are no getters. Fields never set go out as their Java
 * defaults, null for objects and 0 or false for primitives, so an order that never calls
 * setSelfTakeParam sends self_take as null and one that never calls setAddressId sends address_id
 * as null.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.storesdk.dao.bean.OrderPostBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A new order: its goods, pay channel, delivery address or self-take point and contact, amounts
 * and remark.
 */
public class OrderPostParam {
    @JsonProperty("items")
    private List<OrderPostBean> items;
    @JsonProperty("pay_channel")
    private String payChannel;
    @JsonProperty("address_id")
    private String addressId;
    @JsonProperty("goods_amount")
    private double goodsAmount;
    @JsonProperty("shipfee")
    private double shipfee;
    @JsonProperty("amount")
    private double amount;
    @JsonProperty("remark")
    private String remark;
    @JsonProperty("is_from_cart")
    private boolean isFromCart;
    /**
     * The pickup type of OrderSummary's comment, 0 delivery and 1 self-take; unset it stays 0.
     */
    @JsonProperty("pickup_type")
    private int pickupType;
    @JsonProperty("self_take")
    private Map<String, String> selfTake;
    @JsonProperty("ip")
    private String ip;
    @JsonProperty("shop_id")
    private long shopId;

    public void setItems(List<OrderPostBean> items) {
        this.items = items;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setGoodsAmount(double goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setShipfee(double shipfee) {
        this.shipfee = shipfee;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setIsFromCart(boolean isFromCart) {
        this.isFromCart = isFromCart;
    }

    public void setPickupType(int pickupType) {
        this.pickupType = pickupType;
    }

    /**
     * Who takes the goods at which self-take point.
     */
    public void setSelfTakeParam(String name, String phone, String selfTakeId) {
        // Each call makes a fresh map, so a second call replaces the whole self_take object
        // instead of merging. HashMap takes null values, so a null argument becomes a null entry,
        // and key order in the JSON is not fixed: ("n", "p", "s1") gives name n, phone p,
        // self_take_id s1 in some order.
        selfTake = new HashMap<>();
        selfTake.put("name", name);
        selfTake.put("phone", phone);
        selfTake.put("self_take_id", selfTakeId);
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
}
