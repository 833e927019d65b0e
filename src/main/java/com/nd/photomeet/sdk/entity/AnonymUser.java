package com.nd.photomeet.sdk.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A peer's photo as the photo list hands it out: the peer's anonymous id (the real uid is only
 * told on a match), the photo's dentry id and whether this user liked it (1).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnonymUser {
    @JsonProperty("anonym_id")
    private String mid;
    @JsonProperty("dentry_id")
    private String mDentryId;
    @JsonProperty("like")
    private int like;

    public String getMid() {
        return mid;
    }

    public String getmDentryId() {
        return mDentryId;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }
}
