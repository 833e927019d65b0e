package com.nd.android.weibo.bean.microblog;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Replacement of the weibo SDK's visibility of a secret post: the hidden span of the text
 * (location, length) and what opens it: type "follow", "reward_emoney" or "reward_flower" with
 * the amount in condition.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MicroblogVisibility implements Serializable {
    @JsonProperty("location")
    private int location;
    @JsonProperty("length")
    private int length;
    @JsonProperty("type")
    private String type;
    @JsonProperty("condition")
    private String condition;

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getLength() {
        return length;
    }

    public String getType() {
        return type;
    }

    public String getCondition() {
        return condition;
    }
}
