package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A user as the PK pages show them.
 */
public class UcUserDisplay {
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("display_name")
    private String displayName;

    public long getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
