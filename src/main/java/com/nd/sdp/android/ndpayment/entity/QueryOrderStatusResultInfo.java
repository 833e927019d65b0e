/*
 * Jackson response of an order status query. status_code is a string, so compare it as text, for
 * example "100".equals(getStatus_code()), and not as a number. The primitive booleans to_open,
 * success and exempt read as false when their keys are absent, which can't be told apart from an
 * explicit false. public_key, payment_channel, wallet_sign and order_id use the same names as
 * fields of PaymentGetAlipayVoucherParam.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 查询定单状态实体类
 */
public class QueryOrderStatusResultInfo {

    @JsonProperty("to_open")
    private boolean to_open;
    @JsonProperty("public_key")
    private String public_key;
    @JsonProperty("payment_channel")
    private String payment_channel;
    @JsonProperty("msg")
    private String msg; // code==100返回此字符串为空
    // 订单状态
    @JsonProperty("status_code")
    private String status_code; // 100:交易成功; 200:交易关闭; 501:内部系统错误; 502:其它错误
    @JsonProperty("success")
    private boolean success; // 客户端使用状态
    @JsonProperty("exempt")
    private boolean exempt;
    @JsonProperty("wallet_sign")
    private String wallet_sign;
    /**
     * order_no and order_id are separate keys, each mapped to its own string.
     */
    @JsonProperty("order_no")
    private String order_no;
    @JsonProperty("order_id")
    private String order_id;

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
