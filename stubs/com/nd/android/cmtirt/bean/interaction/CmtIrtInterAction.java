package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Stand-in for the vendor interaction SDK's interaction: one comment of a user on an object, with
 * its score.
 */
public class CmtIrtInterAction {
    @JsonProperty("id")
    private String id;
    @JsonProperty("uid")
    private long uid;
    @JsonProperty("content")
    private String content;
    @JsonProperty("score")
    private int score;
    @JsonProperty("anonymous")
    private boolean anonymous;

    public String getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public String getContent() {
        return content;
    }

    public int getScore() {
        return score;
    }

    public boolean isAnonymous() {
        return anonymous;
    }
}
