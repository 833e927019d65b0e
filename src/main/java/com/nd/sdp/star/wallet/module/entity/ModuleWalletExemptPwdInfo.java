package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The password-free limit chosen (an item id, empty when off) and the limits offered.
 */
public class ModuleWalletExemptPwdInfo {
    @JsonProperty("penny_curr_id")
    private String pennyCurrId;
    @JsonProperty("penny_pay_lists")
    private ModuleWalletExemptPwdPennyPayItem[] pennyPayLists;

    public String getPennyCurrId() {
        return pennyCurrId;
    }

    public ModuleWalletExemptPwdPennyPayItem[] getPennyPayLists() {
        return pennyPayLists;
    }
}
