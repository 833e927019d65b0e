package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The income and expenditure of the bills queried.
 */
public class BillNoDetailSum {
    @JsonProperty("income")
    private Amount income;
    @JsonProperty("expend")
    private Amount expend;

    public Amount getIncome() {
        return income;
    }

    public Amount getExpend() {
        return expend;
    }

    /**
     * A sum and the unit it is in.
     */
    public static class Amount {
        @JsonProperty("channel")
        private String channel;
        @JsonProperty("amount")
        private String amount;

        public String getChannel() {
            return channel;
        }

        public String getAmount() {
            return amount;
        }
    }
}
