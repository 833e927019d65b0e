package com.nd.android.aftersalesdk.bean.config;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Stand-in for the vendor after-sale SDK's reason configuration: the reasons in one text, joined
 * by the separator the business shows them with.
 */
public class AfterSaleReasonInfo {
    @JsonProperty("reasons")
    private String reasons;

    public String getReasons() {
        return reasons;
    }
}
