/*
 * Jackson maps a comment's JSON to these fields by their JsonProperty keys, and unknown keys are
 * skipped instead of failing.
 */
package com.nd.android.weiboui.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A comment on a post.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MicroblogCommentExt implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("mid")
    private long mid;
    @JsonProperty("content")
    private String content;
    /**
     * Null when the JSON has no user; BarrageAdapter then shows an empty name.
     */
    @JsonProperty("user")
    private MicroblogUser user;

    public String getId() {
        return id;
    }

    public long getMid() {
        return mid;
    }

    public String getContent() {
        return content;
    }

    public MicroblogUser getUser() {
        return user;
    }

    public void setUser(MicroblogUser user) {
        this.user = user;
    }
}
