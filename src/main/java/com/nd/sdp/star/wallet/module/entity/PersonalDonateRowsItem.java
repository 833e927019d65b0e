/*
 * Holds one donation row from the query result. Every one of its ten fields is a String, including
 * the amount and the timestamp, so any numeric or time handling happens in the caller.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 查询捐赠结果子结果
 */
public class PersonalDonateRowsItem {
    /**
     * The amount is kept as text exactly as received, so no rounding happens here. Any conversion
     * to a number is left to the caller.
     */
    @JsonProperty("amount")
    private String amount;    // 捐赠金额

    @JsonProperty("body")
    private String body;    // 捐赠或兑现详情描述

    @JsonProperty("channel")
    private String channel;    // 捐赠方式

    @JsonProperty("currency")
    private String currency;    // 本次捐赠币种

    /**
     * date_str and week_str sit beside timestamp as separate strings, and nothing here keeps the
     * three consistent.
     */
    @JsonProperty("date_str")
    private String date_str;

    @JsonProperty("name")
    private String name;

    /**
     * pic and name are stored as received, with no URL or length checks.
     */
    @JsonProperty("pic")
    private String pic;

    /**
     * Being a String, the timestamp must be parsed before any ordering or date arithmetic.
     * Comparing raw strings orders "9" after "10".
     */
    @JsonProperty("timestamp")
    private String timestamp;    // 捐献时间戳

    @JsonProperty("unit")
    private String unit;    // 金额单位

    @JsonProperty("week_str")
    private String week_str;

    /**
     * Jackson needs this constructor to create each row while filling the rows array.
     */
    public PersonalDonateRowsItem() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getAmount() {
        return amount;
    }

    public String getBody() {
        return body;
    }

    public String getChannel() {
        return channel;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDate_str() {
        return date_str;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUnit() {
        return unit;
    }

    public String getWeek_str() {
        return week_str;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDate_str(String date_str) {
        this.date_str = date_str;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWeek_str(String week_str) {
        this.week_str = week_str;
    }
}
