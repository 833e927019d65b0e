/*
 * Receives whether the wallet has a payment password set, as a status string plus the user id.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 查询钱包是否设置支付密码返回信息封装
 */
public class ModuleWalletQueryIsSetPasswordResultInfo {
    /**
     * status is a String, not a boolean, so callers must compare its text. A missing key leaves it
     * null.
     */
    @JsonProperty("status")
    private String status;

    @JsonProperty("uid")
    private String uid;

    public ModuleWalletQueryIsSetPasswordResultInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
