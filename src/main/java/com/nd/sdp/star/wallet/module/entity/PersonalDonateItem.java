/*
 * Holds a code and a display name as parsed by Jackson, with getters only.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A channel or currency of the donations.
 */
public class PersonalDonateItem {
    @JsonProperty("code")
    private String code;
    @JsonProperty("name")
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
