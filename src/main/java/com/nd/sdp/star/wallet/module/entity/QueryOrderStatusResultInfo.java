/*
 * Receives an order status query result: three flags, order identifiers, the final payment
 * channel, a status code and signing material. Jackson fills the fields by their annotated keys
 * through the setters. Signature and key strings are kept raw; nothing here verifies them.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 查询订单状态返回信息
 */
public class QueryOrderStatusResultInfo {

    /**
     * exempt, success and to_open are primitive booleans. Any of them missing from the response
     * reads as false, so an absent "success" looks the same as a failed request.
     */
    @JsonProperty("exempt")
    private boolean exempt;    // 是否免密订单

    @JsonProperty("msg")
    private String msg;    // 描述信息

    @JsonProperty("order_id")
    private String order_id;    // 钱包侧订单号

    @JsonProperty("order_no")
    private String order_no;    // 业务订单号

    @JsonProperty("payment_channel")
    private String payment_channel;   // 最终支付方式

    /**
     * public_key and wallet_sign are plain strings, and no decoding or signature check happens in
     * this class.
     */
    @JsonProperty("public_key")
    private String public_key;    // 支付中心公钥

    /**
     * status_code is a String, so callers compare it as text, and a missing key leaves it null.
     */
    @JsonProperty("status_code")
    private String status_code;    // 订单状态信息

    @JsonProperty("success")
    private boolean success;    // 是否请求成功

    @JsonProperty("to_open")
    private boolean to_open;      // 是否开通了免密支付

    @JsonProperty("wallet_sign")
    private String wallet_sign;    // 钱包侧订单签名

    public QueryOrderStatusResultInfo() {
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
     * The boolean fields use is-style getters, which Jackson pairs with the fields of the same
     * name.
     */
    public boolean isExempt() {
        return exempt;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isTo_open() {
        return to_open;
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

    public void setTo_open(boolean to_open) {
        this.to_open = to_open;
    }

    public void setWallet_sign(String wallet_sign) {
        this.wallet_sign = wallet_sign;
    }
}
