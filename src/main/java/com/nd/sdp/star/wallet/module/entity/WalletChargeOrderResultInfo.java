/*
 * Holds the data part of the reply to creating a top-up order, filled by Jackson from the JSON key
 * in each @JsonProperty. Besides the order id and number, it carries the payment channel, a public
 * key and a wallet signature as strings, plus success and exempt flags. The methods only read and
 * write these fields.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

/**
 * *********************************************************
 *
 *  @文件名称: WalletChargeOrderResultInfo.java
 *  @文件描述: 微钱包公共接口充值中的创建充值订单接口返回的数据data对应的数据结构体
 *
 * *********************************************************
 */
public class WalletChargeOrderResultInfo {
    @JsonProperty("msg")
    private String msg;
    @JsonProperty("order_id")
    private String order_id;
    @JsonProperty("order_no")
    private String order_no;
    @JsonProperty("payment_channel")
    private String payment_channel;
    @JsonProperty("public_key")
    private String public_key;
    /**
     * Kept as a String, so compare it with equals rather than as a number. It is null when the key
     * is missing.
     */
    @JsonProperty("status_code")
    private String status_code;
    @JsonProperty("wallet_sign")
    private String wallet_sign;
    /**
     * Primitive boolean, so a reply without this key reads as false, the same as an explicit
     * failure.
     */
    @JsonProperty("success")
    private boolean success;
    /**
     * Also false when the key is absent.
     */
    @JsonProperty("exempt")
    private boolean exempt;

    /**
     * No-argument constructor for Jackson. The guarded print never runs, since Boolean.FALSE
     * unboxes to false.
     */
    public WalletChargeOrderResultInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getMsg() {
        return msg;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPayment_channel() {
        return payment_channel;
    }

    public String getPublic_key() {
        return public_key;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getWallet_sign() {
        return wallet_sign;
    }

    /**
     * Boolean getters use the is prefix, which Jackson also recognises for the exempt and success
     * properties.
     */
    public boolean isExempt() {
        return exempt;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setExempt(boolean exempt) {
        this.exempt = exempt;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPayment_channel(String payment_channel) {
        this.payment_channel = payment_channel;
    }

    public void setPublic_key(String public_key) {
        this.public_key = public_key;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setWallet_sign(String wallet_sign) {
        this.wallet_sign = wallet_sign;
    }
}
