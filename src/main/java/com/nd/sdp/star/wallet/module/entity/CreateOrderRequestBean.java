/*
 * Carries a top-up order to createOrder, which posts it as the JSON body, each field under its
 * @JsonProperty name such as good_id and client_ip. The caller fills it through the setters before
 * the call; nothing here checks or computes a value. A field left unset keeps null, or 0 for the
 * int pay_source, and the amount travels as a String.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A top-up order to create.
 */
public class CreateOrderRequestBean {
    @JsonProperty("uid")
    private String uid;
    @JsonProperty("client_ip")
    private String client_ip;
    @JsonProperty("pay_source")
    private int pay_source;
    @JsonProperty("channel")
    private String channel;
    @JsonProperty("good_id")
    private String good_id;
    @JsonProperty("amount")
    private String amount;
    @JsonProperty("sign")
    private String sign;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getClient_ip() {
        return client_ip;
    }

    public void setClient_ip(String client_ip) {
        this.client_ip = client_ip;
    }

    public int getPay_source() {
        return pay_source;
    }

    public void setPay_source(int pay_source) {
        this.pay_source = pay_source;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
