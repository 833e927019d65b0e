/*
 * Carries the page and filters of the bill list query, which queryOrderList posts as the JSON
 * body. The ints stay 0 and the Strings null when their setters are not called.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The page and filters of a bills query.
 */
public class GetOrderDetailRequestParam {
    @JsonProperty("page")
    private int page;
    @JsonProperty("rows")
    private int rows;
    @JsonProperty("year")
    private int year;
    @JsonProperty("month")
    private int month;
    /**
     * Sent under the camel-case key orderType, while the reply lists its choices under order_type;
     * operateType below differs from operate_type the same way.
     */
    @JsonProperty("orderType")
    private String orderType;
    @JsonProperty("operateType")
    private String operateType;
    @JsonProperty("channel")
    private String channel;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
