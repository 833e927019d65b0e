/*
 * Holds one donation total: an amount string and a code string.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 个人捐赠信息
 */
public class PersonalDonateSum {
    /**
     * Both values stay text and are null when their key is missing.
     */
    @JsonProperty("amount")
    private String amount;        // 已捐赠总额度

    @JsonProperty("code")
    private String code;        // 此次捐赠所用币种

    public PersonalDonateSum() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getAmount() {
        return amount;
    }

    public String getCode() {
        return code;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
