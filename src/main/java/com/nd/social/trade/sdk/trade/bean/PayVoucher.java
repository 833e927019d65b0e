/*
 * Holds a payment credential: the raw charge JSON text plus the credential id and order id. When
 * charge is set, its text is also parsed into a PayVoucherCharge kept in chargeInfo. Jackson skips
 * chargeInfo on read and write, so it is always rebuilt from charge.
 */
package com.nd.social.trade.sdk.trade.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.Serializable;

/**
 * 支付凭证对象
 *
 */
public class PayVoucher implements Serializable {
    //支付凭证
    @JsonProperty("charge")
    private String charge;

    public PayVoucher() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setCharge(String charge) {
        this.charge = charge;

        // Any exception from parsing is swallowed, so the setter never fails. In that case
        // chargeInfo keeps its earlier value, which is null on a new bean.
        try {
            chargeInfo = JsonUtils.json2pojo(charge, PayVoucherCharge.class);
        } catch (Exception e) {
            //解析失败时保留原有的凭证对象
        }
    }

    //支付凭证对象
    @JsonIgnore
    private PayVoucherCharge chargeInfo;

    //支付凭证ID
    @JsonProperty("id")
    private String id;

    //订单ID
    @JsonProperty("order_id")
    private String orderId;

    public String getCharge() {
        return charge;
    }

    public PayVoucherCharge getChargeInfo() {
        return chargeInfo;
    }

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Sets chargeInfo directly without touching charge, so the two can differ after this call.
     */
    public void setChargeInfo(PayVoucherCharge chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
