package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The balance of a point channel.
 */
public class QueryPointBalanceResult {
    @JsonProperty("num")
    private String num;

    public String getNum() {
        return num;
    }
}
