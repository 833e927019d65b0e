package com.nd.photomeet.sdk.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The answer to a like: status 1 when the like is mutual, with the peer's real uid.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LikeActionResult {
    @JsonProperty("status")
    private int mStatus;
    @JsonProperty("to_user_id")
    private long mToUserId;

    public int getmStatus() {
        return mStatus;
    }

    public long getmToUserId() {
        return mToUserId;
    }
}
