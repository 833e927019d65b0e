/*
 * Receives the outcome of a password-free setting update: a success flag, a description and the
 * user id.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 更新免密支付设置返回结果封装
 */
public class ModuleWalletUpdateExemptPwdResultInfo {
    @JsonProperty("desc")
    private String desc;

    /**
     * result is a primitive boolean, so a response without the key reads as false, the same as a
     * failure.
     */
    @JsonProperty("result")
    private boolean result;

    @JsonProperty("uid")
    private String uid;

    public ModuleWalletUpdateExemptPwdResultInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getDesc() {
        return desc;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Jackson pairs this is-style getter with the boolean field result.
     */
    public boolean isResult() {
        return result;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
