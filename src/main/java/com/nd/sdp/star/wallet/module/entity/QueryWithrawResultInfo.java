/*
 * Holds the data part of the reply to the query for the amount that can be withdrawn in cash, as
 * Jackson fills it from JSON. Each field is bound to the key named in its @JsonProperty, and
 * operate_type is read into a nested WithDrawType. The getters and setters only read and write the
 * fields, with no checks.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

/**
 * *********************************************************
 *
 *  @文件名称: QueryWithrawResultInfo.java
 *  @文件描述: 微钱包公共接口提现中的查询可提现金额接口返回的提现数据data对应的数据结构体
 *
 * *********************************************************
 */
public class QueryWithrawResultInfo {
    /**
     * Money fields are double, so a key missing from the reply leaves 0.0. Callers cannot tell an
     * absent amount or limit from a real zero.
     */
    @JsonProperty("amount")
    private double amount;
    @JsonProperty("exempt_amount")
    private double exempt_amount;
    /**
     * Nested object that stays null when the reply has no operate_type key, so callers must check
     * it before reading its fields.
     */
    @JsonProperty("operate_type")
    private WithDrawType operate_type;
    @JsonProperty("per_limit")
    private double per_limit;
    /**
     * Only the cash variant has this field; QueryWithrawResultInfoForEmoney has no today_enable.
     */
    @JsonProperty("today_enable")
    private double today_enable;
    @JsonProperty("today_limit")
    private double today_limit;
    @JsonProperty("total_withdraw_amount")
    private double total_withdraw_amount;
    @JsonProperty("validate_name")
    private String validate_name;
    @JsonProperty("withdraw_cash")
    private double withdraw_cash;
    @JsonProperty("withdraw_emoney")
    private double withdraw_emoney;
    @JsonProperty("withdraw_to")
    private String withdraw_to;

    /**
     * Jackson needs this no-argument constructor to build the object before it calls the setters.
     * The branch never runs, because Boolean.FALSE unboxes to false, so construction prints
     * nothing and only leaves a reference to Hack in the class.
     */
    public QueryWithrawResultInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public double getAmount() {
        return amount;
    }

    public double getExempt_amount() {
        return exempt_amount;
    }

    public WithDrawType getOperate_type() {
        return operate_type;
    }

    public double getPer_limit() {
        return per_limit;
    }

    public double getToday_enable() {
        return today_enable;
    }

    public double getToday_limit() {
        return today_limit;
    }

    public double getTotal_withdraw_amount() {
        return total_withdraw_amount;
    }

    public String getValidate_name() {
        return validate_name;
    }

    public double getWithdraw_cash() {
        return withdraw_cash;
    }

    public double getWithdraw_emoney() {
        return withdraw_emoney;
    }

    public String getWithdraw_to() {
        return withdraw_to;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setExempt_amount(double exempt_amount) {
        this.exempt_amount = exempt_amount;
    }

    public void setOperate_type(WithDrawType operate_type) {
        this.operate_type = operate_type;
    }

    public void setPer_limit(double per_limit) {
        this.per_limit = per_limit;
    }

    public void setToday_enable(double today_enable) {
        this.today_enable = today_enable;
    }

    public void setToday_limit(double today_limit) {
        this.today_limit = today_limit;
    }

    public void setTotal_withdraw_amount(double total_withdraw_amount) {
        this.total_withdraw_amount = total_withdraw_amount;
    }

    public void setValidate_name(String validate_name) {
        this.validate_name = validate_name;
    }

    public void setWithdraw_cash(double withdraw_cash) {
        this.withdraw_cash = withdraw_cash;
    }

    public void setWithdraw_emoney(double withdraw_emoney) {
        this.withdraw_emoney = withdraw_emoney;
    }

    public void setWithdraw_to(String withdraw_to) {
        this.withdraw_to = withdraw_to;
    }
}
