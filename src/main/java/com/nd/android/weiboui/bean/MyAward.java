package com.nd.android.weiboui.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * What the reader has rewarded a post with in one currency ("emoney" or "flower").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyAward implements Serializable {
    @JsonProperty("currency")
    private String currency;
    @JsonProperty("amount")
    private int amount;

    public String getCurrency() {
        return currency;
    }

    public int getAmount() {
        return amount;
    }
}
