/*
 * A Jackson bean for one page of orders, mapped from the JSON fields "count" and "items".
 */
package com.nd.social.trade.sdk.trade.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A page of orders.
 */
public class OrderInfoList implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("count")
    private int count;

    @JsonProperty("items")
    private List<OrderInfo> items;
}
