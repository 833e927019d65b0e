package com.nd.photomeet.sdk.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A content-service upload session of the user: its id (a UUID) and the folder it may write.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Session {
    @JsonProperty("uid")
    private long uid;
    @JsonProperty("session")
    private String session;
    @JsonProperty("path")
    private String path;

    public long getUid() {
        return uid;
    }

    public String getSession() {
        return session;
    }

    public String getPath() {
        return path;
    }
}
