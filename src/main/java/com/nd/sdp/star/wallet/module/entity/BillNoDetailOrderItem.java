/*
 * Holds one bill in full, as Jackson parses the reply to queryOrderDetail. It has the list row's
 * fields plus order_no, pay_channel and status. All are Strings, amounts and times included, so
 * any arithmetic or date handling must parse them first. Values reach the private fields only
 * through their @JsonProperty names, since there are no setters.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One bill in full.
 */
public class BillNoDetailOrderItem {
    @JsonProperty("order_id")
    private String order_id;
    @JsonProperty("order_no")
    private String order_no;
    @JsonProperty("subject")
    private String subject;
    @JsonProperty("amount")
    private String amount;
    @JsonProperty("order_type")
    private String order_type;
    @JsonProperty("operate_type")
    private String operate_type;
    @JsonProperty("channel")
    private String channel;
    @JsonProperty("pay_channel")
    private String pay_channel;
    @JsonProperty("status")
    private String status;
    @JsonProperty("create_time")
    private String create_time;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getSubject() {
        return subject;
    }

    public String getAmount() {
        return amount;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getOperate_type() {
        return operate_type;
    }

    public String getChannel() {
        return channel;
    }

    public String getPay_channel() {
        return pay_channel;
    }

    public String getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }
}
