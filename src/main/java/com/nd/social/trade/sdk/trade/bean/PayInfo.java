/*
 * Describes the payment half of an order: amounts, shipping fee, channel, payee and payee type,
 * payer uid, client IP, and source and type flags. It is a serializable bean mapped from
 * snake_case JSON keys. The amount types are mixed: amount and shipFee are double, while
 * goodsAmount is a long and holds whole numbers only.
 */
package com.nd.social.trade.sdk.trade.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * 支付信息对象
 *
 */
public class PayInfo implements Serializable {

    //总金额
    @JsonProperty("amount")
    private double amount;

    //是否自动转账
    @JsonProperty("auto_transfer")
    private int autoTransfer;

    //商品价格
    @JsonProperty("goods_amount")
    private long goodsAmount;

    //支付渠道
    @JsonProperty("pay_channel")
    private String payChannel;

    //用户支付时客户端IP
    @JsonProperty("ip")
    private String payIp;

    //支付来源
    @JsonProperty("pay_source")
    private int paySource;

    //支付类型
    @JsonProperty("pay_type")
    private String payType;

    //收款方
    @JsonProperty("payee")
    private String payee;

    //收款方类型
    @JsonProperty("payee_type")
    private String payeeType;

    //运费
    @JsonProperty("shipfee")
    private double shipFee;

    //用户ID
    @JsonProperty("uid")
    private String uid;

    /**
     * Jackson builds the bean through this no-argument constructor. The print never runs, because
     * Boolean.FALSE unboxes to false.
     */
    public PayInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public double getAmount() {
        return amount;
    }

    /**
     * The auto-transfer flag is an int and is 0 when auto_transfer is missing.
     */
    public int getAutoTransfer() {
        return autoTransfer;
    }

    public long getGoodsAmount() {
        return goodsAmount;
    }

    public String getPayChannel() {
        return payChannel;
    }

    /**
     * The payIp field is bound to the JSON key ip, not pay_ip, so code that builds JSON by hand
     * must use ip.
     */
    public String getPayIp() {
        return payIp;
    }

    public int getPaySource() {
        return paySource;
    }

    /**
     * This payType is a String, while OrderInfo.payType is an int, so the two can't be compared
     * without converting one of them.
     */
    public String getPayType() {
        return payType;
    }

    public String getPayee() {
        return payee;
    }

    public String getPayeeType() {
        return payeeType;
    }

    public double getShipFee() {
        return shipFee;
    }

    public String getUid() {
        return uid;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAutoTransfer(int autoTransfer) {
        this.autoTransfer = autoTransfer;
    }

    public void setGoodsAmount(long goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayIp(String payIp) {
        this.payIp = payIp;
    }

    public void setPaySource(int paySource) {
        this.paySource = paySource;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public void setPayeeType(String payeeType) {
        this.payeeType = payeeType;
    }

    public void setShipFee(double shipFee) {
        this.shipFee = shipFee;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
