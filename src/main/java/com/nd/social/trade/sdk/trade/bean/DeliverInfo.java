/*
 * Holds the shipping side of an order: address, consignee, mobile, courier code and name, tracking
 * number, pickup station, delivery and arrival times, and a numeric status. It is a serializable
 * bean mapped from snake_case JSON keys and has no logic of its own. OrderInfo holds one of these
 * in its delivery field.
 */
package com.nd.social.trade.sdk.trade.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.Date;

/**
 * 配送信息对象
 *
 */
public class DeliverInfo implements Serializable {
    //配送地址
    @JsonProperty("address")
    private String address;

    //到达时间
    @JsonProperty("arrival_time")
    private Date arrivalTime;

    //收货人姓名
    @JsonProperty("consignee")
    private String consignee;

    //配送时间
    @JsonProperty("delivery_time")
    private Date deliveryTime;

    //配送跟踪号
    @JsonProperty("delivery_trace")
    private String deliveryTrace;

    //快递公司编码
    @JsonProperty("express_code")
    private String expressCode;

    //快递公司名称
    @JsonProperty("express_name")
    private String expressName;

    //手机号码
    @JsonProperty("mobile")
    private String mobile;

    //自提点ID
    @JsonProperty("pickup_station_id")
    private String pickupStationId;

    //配送状态
    @JsonProperty("status")
    private int status;

    /**
     * Jackson builds the bean through this no-argument constructor. The guarded print never runs,
     * because Boolean.FALSE unboxes to false.
     */
    public DeliverInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller that changes it changes this bean
     * too. Under Jackson's default settings a numeric arrival_time is read as epoch milliseconds.
     */
    public Date getArrivalTime() {
        return arrivalTime;
    }

    public String getConsignee() {
        return consignee;
    }

    /**
     * Like arrivalTime, this Date is returned as stored and is null when delivery_time is absent.
     */
    public Date getDeliveryTime() {
        return deliveryTime;
    }

    public String getDeliveryTrace() {
        return deliveryTrace;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPickupStationId() {
        return pickupStationId;
    }

    /**
     * Status is 0 when the JSON has no status key, so 0 can't be told apart from a missing value.
     */
    public int getStatus() {
        return status;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArrivalTime(Date arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setDeliveryTime(Date deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDeliveryTrace(String deliveryTrace) {
        this.deliveryTrace = deliveryTrace;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPickupStationId(String pickupStationId) {
        this.pickupStationId = pickupStationId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
