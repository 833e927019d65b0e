/*
 * Models one order as it arrives in JSON: ids, status, pay and delivery types, remark, times, a
 * nested DeliverInfo and PayInfo, and a list of ChildOrder lines. One Jackson read therefore
 * builds the whole tree. OrderPostResult reaches it through its order field. Nothing is computed
 * here; each accessor just reads or writes its field.
 */
package com.nd.social.trade.sdk.trade.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 订单详情对象
 *
 */
public class OrderInfo implements Serializable {
    //交易标识
    @JsonProperty("biz_flag")
    private String bizFlag;

    //配送信息
    @JsonProperty("delivery")
    private DeliverInfo delivery;

    //配送方式
    @JsonProperty("delivery_type")
    private int deliveryType;

    //过期时间
    @JsonProperty("expired_time")
    private Date expiredTime;

    //子订单列表
    private List<ChildOrder> items;

    //订单ID
    @JsonProperty("order_id")
    private String orderId;

    //支付对象
    @JsonProperty("pay")
    private PayInfo pay;

    //支付类型
    @JsonProperty("pay_type")
    private int payType;

    //备注
    @JsonProperty("remark")
    private String remark;

    //服务器时间
    @JsonProperty("server_time")
    private Date serverTime;

    //订单状态
    @JsonProperty("status")
    private int status;

    //用户ID
    @JsonProperty("uid")
    private String uid;

    /**
     * Jackson needs this no-argument constructor to create the object. The guarded branch never
     * runs, because Boolean.FALSE unboxes to false.
     */
    public OrderInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getBizFlag() {
        return bizFlag;
    }

    public DeliverInfo getDelivery() {
        return delivery;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public Date getExpiredTime() {
        return expiredTime;
    }

    public List<ChildOrder> getItems() {
        return items;
    }

    public String getOrderId() {
        return orderId;
    }

    public PayInfo getPay() {
        return pay;
    }

    public int getPayType() {
        return payType;
    }

    public String getRemark() {
        return remark;
    }

    public Date getServerTime() {
        return serverTime;
    }

    /**
     * Status is 0 when the key is missing. It is an int here and a different value from
     * DeliverInfo's own status.
     */
    public int getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public void setBizFlag(String bizFlag) {
        this.bizFlag = bizFlag;
    }

    public void setDelivery(DeliverInfo delivery) {
        this.delivery = delivery;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setExpiredTime(Date expiredTime) {
        this.expiredTime = expiredTime;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getItems.
     */
    public void setItems(List<ChildOrder> items) {
        this.items = items;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPay(PayInfo pay) {
        this.pay = pay;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServerTime(Date serverTime) {
        this.serverTime = serverTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
