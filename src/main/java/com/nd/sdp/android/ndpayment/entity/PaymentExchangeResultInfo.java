/*
 * Jackson result of a currency conversion, holding the target currency code and the converted
 * amount.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 汇率换算对象
 */
public class PaymentExchangeResultInfo {
    @JsonProperty("currency")
    private String currency;   //真实货币代码

    /**
     * A double, so decimal amounts such as 0.1 are not exact, and it stays 0.0 when the key is
     * missing.
     */
    @JsonProperty("real_price")
    private double real_price; //真实货币的面值

    public String getCurrency() {
        return currency;
    }

    public double getReal_price() {
        return real_price;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setReal_price(double real_price) {
        this.real_price = real_price;
    }
}
