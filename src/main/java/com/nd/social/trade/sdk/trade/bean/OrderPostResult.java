/*
 * Wraps the reply to an order submission. It holds the payment credential string from the key
 * charge and the created order from the key order, and Jackson sets both.
 */
package com.nd.social.trade.sdk.trade.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * 提交订单结果
 *
 */
public class OrderPostResult implements Serializable{
    /**
     * A fixed serialVersionUID keeps serialized forms readable across builds as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = -215452964666584689L;

    //支付凭证
    @JsonProperty("charge")
    private String charge;

    //订单信息
    @JsonProperty("order")
    private OrderInfo OrderInfo;

    public OrderPostResult() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getCharge() {
        return charge;
    }

    public OrderInfo getOrderInfo() {
        return OrderInfo;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        OrderInfo = orderInfo;
    }
}
