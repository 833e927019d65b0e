package com.nd.photomeet.sdk.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The body of a like: who likes.
 */
public class FromUserInfo {
    @JsonProperty("from_uid")
    private long mFromUid;

    public void setmFromUid(long fromUid) {
        mFromUid = fromUid;
    }
}
