/*
 * Holds the payment instruction parsed from a PayVoucher's charge JSON: order id and number,
 * channel, status code, message, success, exempt and to-open flags, and key and signature strings.
 * A boolean field is false when its key is absent, and the accessors neither check nor convert
 * values.
 */
package com.nd.social.trade.sdk.trade.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * 交易支付凭证对象
 */
public class PayVoucherCharge implements Serializable {
    /**
     * Exempt is false when the key is missing, the same as an explicit false.
     */
    @JsonProperty("exempt")
    private boolean exempt;

    @JsonProperty("msg")
    private String msg;

    @JsonProperty("order_id")
    private String orderId;

    @JsonProperty("order_no")
    private String orderNo;

    @JsonProperty("payment_channel")
    private String payChannel;

    @JsonProperty("public_key")
    private String publicKey;

    @JsonProperty("status_code")
    private String statusCode;

    /**
     * Success and status_code arrive as separate keys. This bean does not derive one from the
     * other.
     */
    @JsonProperty("success")
    private boolean success;

    @JsonProperty("to_open")
    private boolean toOpen;

    @JsonProperty("wallet_sign")
    private String walletSign;

    /**
     * Jackson, including JsonUtils.json2pojo in PayVoucher, creates the object through this
     * no-argument constructor. The guarded print never runs.
     */
    public PayVoucherCharge() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getWalletSign() {
        return walletSign;
    }

    public boolean isExempt() {
        return exempt;
    }

    public String isPayChannel() {
        return payChannel;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isToOpen() {
        return toOpen;
    }

    public void setExempt(boolean exempt) {
        this.exempt = exempt;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setToOpen(boolean toOpen) {
        this.toOpen = toOpen;
    }

    public void setWalletSign(String walletSign) {
        this.walletSign = walletSign;
    }
}
