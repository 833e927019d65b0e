package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The kind of SMS code to send to the bound mobile.
 */
public class ModuleWalletGetBindMobileSmsCodeRequestBean {
    @JsonProperty("op_type")
    private int opType;

    public ModuleWalletGetBindMobileSmsCodeRequestBean() {
    }

    public ModuleWalletGetBindMobileSmsCodeRequestBean(int opType) {
        this.opType = opType;
    }

    public int getOpType() {
        return opType;
    }
}
