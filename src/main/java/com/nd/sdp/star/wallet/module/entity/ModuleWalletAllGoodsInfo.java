package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The top-up packs, with the exchange text (msg) and the currency text (obj).
 */
public class ModuleWalletAllGoodsInfo {
    @JsonProperty("rows")
    private ModuleWalletGoodInfo[] rows;
    @JsonProperty("msg")
    private String msg;
    @JsonProperty("obj")
    private String obj;

    public ModuleWalletGoodInfo[] getRows() {
        return rows;
    }

    public String getMsg() {
        return msg;
    }

    public String getObj() {
        return obj;
    }
}
