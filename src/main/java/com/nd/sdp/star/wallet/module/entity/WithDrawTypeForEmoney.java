/*
 * Holds the operate_type object nested in the emoney withdrawable-amount reply, with the same five
 * String fields and methods as WithDrawType. It is a separate type, used by
 * QueryWithrawResultInfoForEmoney, so a change to one does not affect the other.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

/**
 * *********************************************************
 *
 *  @文件名称: WithDrawTypeForEmoney.java
 *  @文件描述: 微钱包提现中的查询可提现金额返回数据中的operate_type字段对应的数据结构体(emoney)
 *
 * *********************************************************
 */
public class WithDrawTypeForEmoney {
    /**
     * The bounds are text; parse them before comparing, because a null or non-numeric value makes
     * Double.parseDouble throw.
     */
    @JsonProperty("cash_max")
    private String cash_max;
    @JsonProperty("cash_min")
    private String cash_min;
    @JsonProperty("code")
    private String code;
    @JsonProperty("desc")
    private String desc;
    @JsonProperty("tax_point")
    private String tax_point;

    /**
     * No-argument constructor for Jackson; the guarded print never runs, since Boolean.FALSE
     * unboxes to false.
     */
    public WithDrawTypeForEmoney() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getCash_max() {
        return cash_max;
    }

    public String getCash_min() {
        return cash_min;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getTax_point() {
        return tax_point;
    }

    public void setCash_max(String cash_max) {
        this.cash_max = cash_max;
    }

    public void setCash_min(String cash_min) {
        this.cash_min = cash_min;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTax_point(String tax_point) {
        this.tax_point = tax_point;
    }
}
