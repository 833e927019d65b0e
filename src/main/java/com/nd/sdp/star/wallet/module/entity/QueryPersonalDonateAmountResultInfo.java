/*
 * Holds the reply of queryPersonalDonateTotal: an array under total_amount, null if that key is
 * absent.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The totals donated per currency.
 */
public class QueryPersonalDonateAmountResultInfo {
    @JsonProperty("total_amount")
    private LoveFoundationTotalItemBean[] total_amount;

    public LoveFoundationTotalItemBean[] getTotal_amount() {
        return total_amount;
    }
}
