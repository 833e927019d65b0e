/*
 * Receives the order data returned when an order is placed, as eleven String fields with
 * capitalized JSON keys. Jackson creates the object through the no-argument constructor and fills
 * the fields through the setters. Signature, public key and pay parameters are kept as raw text;
 * nothing here parses or verifies them.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 下单返回订单信息
 */
public class OrderDetailInfo {

    /**
     * The keys start with capitals. Jackson derives the lowercase name "amount" from getAmount and
     * setAmount, so it is the annotation that binds the JSON key "Amount".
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
     * PayParams is stored as one opaque string. Whatever structure it carries is not decoded in
     * this class.
     */
    @JsonProperty("PayParams")
    private String PayParams;

    @JsonProperty("PublicKey")
    private String PublicKey;

    @JsonProperty("Remark")
    private String Remark;

    @JsonProperty("Sign")
    private String Sign;

    @JsonProperty("Subject")
    private String Subject;

    /**
     * TimeExpire is plain text, and no parsing or expiry comparison happens here.
     */
    @JsonProperty("TimeExpire")
    private String TimeExpire;

    public OrderDetailInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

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

    /**
     * Each setter assigns without "this." and relies on its lowercase parameter differing from the
     * capitalized field. Naming a parameter like its field would turn the assignment into a
     * self-assignment and leave the field unset.
     */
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
