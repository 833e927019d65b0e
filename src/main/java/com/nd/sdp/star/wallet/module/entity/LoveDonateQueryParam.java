/*
 * Carries the page, size and filters of the donations query, which queryPersonalDonateRows posts
 * as the JSON body. The ints stay 0 and the Strings null when their setters are not called. Its
 * keys match GetOrderDetailRequestParam's page, rows, year, month and channel, with currency in
 * place of the order and operate types.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The offset (page), size and filters of a donations query.
 */
public class LoveDonateQueryParam {
    @JsonProperty("page")
    private int page;
    @JsonProperty("rows")
    private int rows;
    @JsonProperty("year")
    private int year;
    @JsonProperty("month")
    private int month;
    @JsonProperty("channel")
    private String channel;
    @JsonProperty("currency")
    private String currency;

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

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
