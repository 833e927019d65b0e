/*
 * Holds one entry of the total_amount array of QueryPersonalDonateAmountResultInfo, as parsed by
 * Jackson; the amount and pic stay Strings as sent.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The total donated in a currency.
 */
public class LoveFoundationTotalItemBean {
    @JsonProperty("currency")
    private String currency;
    @JsonProperty("amount")
    private String amount;
    @JsonProperty("pic")
    private String pic;

    public String getCurrency() {
        return currency;
    }

    public String getAmount() {
        return amount;
    }

    public String getPic() {
        return pic;
    }
}
