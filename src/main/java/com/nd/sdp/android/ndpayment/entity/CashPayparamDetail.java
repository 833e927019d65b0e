/*
 * Jackson bean for the "data" object of a cash payment response. Every field is a plain string
 * under its capitalized JSON name, such as Amount, OrderNo, PayParams and Sign.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CashPayparamDetail {
    /**
     * The amount is kept as text; nothing here parses or rounds it, so the server's formatting
     * passes through unchanged.
     */
    @JsonProperty("Amount")
    private String Amount;
    @JsonProperty("Body")
    private String Body;
    @JsonProperty("Channel")
    private String Channel;
    @JsonProperty("ClientIp")
    private String ClientIp;
    @JsonProperty("OrderNo")
    private String OrderNo;
    /**
     * The only field doPay checks: a null or empty value makes it return false before the SDK is
     * called.
     */
    @JsonProperty("PayParams")
    private String PayParams;
    /**
     * PublicKey and Sign are carried unchanged; this class does not verify them.
     */
    @JsonProperty("PublicKey")
    private String PublicKey;
    @JsonProperty("Remark")
    private String Remark;
    @JsonProperty("Sign")
    private String Sign;
    @JsonProperty("Subject")
    private String Subject;
    /**
     * Kept as a raw string; no time parsing or expiry check happens here.
     */
    @JsonProperty("TimeExpire")
    private String TimeExpire;

    public String getAmount() {
        return Amount;
    }

    public String getBody() {
        return Body;
    }

    public String getChannel() {
        return Channel;
    }

    public String getClientIp() {
        return ClientIp;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public String getPayParams() {
        return PayParams;
    }

    public String getPublicKey() {
        return PublicKey;
    }

    public String getRemark() {
        return Remark;
    }

    public String getSign() {
        return Sign;
    }

    public String getSubject() {
        return Subject;
    }

    public String getTimeExpire() {
        return TimeExpire;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setBody(String body) {
        Body = body;
    }

    public void setChannel(String channel) {
        Channel = channel;
    }

    public void setClientIp(String clientIp) {
        ClientIp = clientIp;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setPayParams(String payParams) {
        PayParams = payParams;
    }

    public void setPublicKey(String publicKey) {
        PublicKey = publicKey;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public void setTimeExpire(String timeExpire) {
        TimeExpire = timeExpire;
    }
}
