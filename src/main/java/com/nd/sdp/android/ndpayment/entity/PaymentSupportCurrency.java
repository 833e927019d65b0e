/*
 * Jackson bean of the currencies that payments use: each Currency maps the JSON keys code, name,
 * prefix and unit to public fields of the same names.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The currencies a component's payments use.
 */
public class PaymentSupportCurrency {
    @JsonProperty("currencies")
    private Currency[] currencies;

    public static class Currency {
        @JsonProperty("code")
        public String code;
        @JsonProperty("name")
        public String name;
        @JsonProperty("prefix")
        public String prefix;
        @JsonProperty("unit")
        public String unit;
    }
}
