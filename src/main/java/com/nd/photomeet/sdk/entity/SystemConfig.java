package com.nd.photomeet.sdk.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A system setting: its text value (tips are joined with "-").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemConfig {
    @JsonProperty("value")
    private String value;

    public String getValue() {
        return value;
    }
}
