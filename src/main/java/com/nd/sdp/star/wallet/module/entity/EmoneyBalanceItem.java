/*
 * Holds one currency's balance as parsed by Jackson. The balance stays a String as sent and must
 * be parsed before any arithmetic.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A currency's balance and unit.
 */
public class EmoneyBalanceItem {
    @JsonProperty("code")
    private String code;
    @JsonProperty("balance")
    private String balance;
    @JsonProperty("unit")
    private String unit;

    public String getCode() {
        return code;
    }

    public String getBalance() {
        return balance;
    }

    public String getUnit() {
        return unit;
    }
}
