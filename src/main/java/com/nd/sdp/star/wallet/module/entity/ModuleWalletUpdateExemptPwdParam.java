/*
 * Request body for updating the password-free payment settings. The caller creates it empty, sets
 * the six String values through the setters, and Jackson writes them under the annotated keys. A
 * field left unset stays null.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 更新免密支付设置请求参数实体
 */
public class ModuleWalletUpdateExemptPwdParam {
    /**
     * The annotations also name the keys on serialization. A Java field can therefore be renamed
     * without changing what is sent.
     */
    @JsonProperty("code")
    private String code;

    @JsonProperty("password")
    private String password;

    @JsonProperty("penny_curr_id")
    private String penny_curr_id;

    /**
     * penny_pay_status is a String, so it goes out as JSON text rather than as a number or
     * boolean.
     */
    @JsonProperty("penny_pay_status")
    private String penny_pay_status;

    @JsonProperty("sign")
    private String sign;

    @JsonProperty("uid")
    private String uid;

    /**
     * With Jackson's default inclusion settings, fields never set are written as null rather than
     * left out.
     */
    public ModuleWalletUpdateExemptPwdParam() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getCode() {
        return code;
    }

    public String getPassword() {
        return password;
    }

    public String getPenny_curr_id() {
        return penny_curr_id;
    }

    public String getPenny_pay_status() {
        return penny_pay_status;
    }

    public String getSign() {
        return sign;
    }

    public String getUid() {
        return uid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPenny_curr_id(String penny_curr_id) {
        this.penny_curr_id = penny_curr_id;
    }

    public void setPenny_pay_status(String penny_pay_status) {
        this.penny_pay_status = penny_pay_status;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
