/*
 * Holds the body of a report; Jackson writes its three fields under from_uid, anonym_id and
 * dentry_id, and they are filled only through the setters.
 */
package com.nd.photomeet.sdk.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The body of a report: who reports which peer's photo.
 */
public class InformImageData {
    /**
     * The reporter's own uid; the peer is known here only by anonymous id.
     */
    @JsonProperty("from_uid")
    private long mFromUid;
    @JsonProperty("anonym_id")
    private String mAnonymUid;
    @JsonProperty("dentry_id")
    private String mDentryId;

    public void setmFromUid(long fromUid) {
        mFromUid = fromUid;
    }

    public void setmAnonymUid(String anonymUid) {
        mAnonymUid = anonymUid;
    }

    public void setmDentryId(String dentryId) {
        mDentryId = dentryId;
    }
}
