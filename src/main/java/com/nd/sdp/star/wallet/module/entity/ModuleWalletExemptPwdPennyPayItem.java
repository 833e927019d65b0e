/*
 * Holds one entry of the penny-payment settings list read from JSON. Jackson builds it with the
 * no-argument constructor and fills its three String fields through the setters.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 零钱支付设置列表
 */
public class ModuleWalletExemptPwdPennyPayItem {
    /**
     * The JSON key "_id" binds to payItemId, so the Java name and the wire name differ. Renaming
     * the field keeps the key, but dropping the annotation would break the match.
     */
    @JsonProperty("_id")
    private String payItemId;

    @JsonProperty("name")
    private String payItemName;

    @JsonProperty("unit")
    private String unit;

    public ModuleWalletExemptPwdPennyPayItem() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getPayItemId() {
        return payItemId;
    }

    public String getPayItemName() {
        return payItemName;
    }

    public String getUnit() {
        return unit;
    }

    public void setPayItemId(String payItemId) {
        this.payItemId = payItemId;
    }

    public void setPayItemName(String payItemName) {
        this.payItemName = payItemName;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
