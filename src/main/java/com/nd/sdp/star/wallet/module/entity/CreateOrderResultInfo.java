/*
 * Holds a create-order reply as parsed by Jackson: the order details under data, with error_code
 * and msg beside them. The field errorCode is read from the key error_code.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A created order with its pay details.
 */
public class CreateOrderResultInfo {
    @JsonProperty("data")
    private OrderDetailInfo data;
    @JsonProperty("error_code")
    private String errorCode;
    @JsonProperty("msg")
    private String msg;

    public OrderDetailInfo getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }
}
