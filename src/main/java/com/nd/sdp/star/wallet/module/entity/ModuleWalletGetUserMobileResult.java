/*
 * Holds the reply of getUserMobile, with the mobile key parsed by Jackson into a String.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The bound mobile number.
 */
public class ModuleWalletGetUserMobileResult {
    @JsonProperty("mobile")
    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
