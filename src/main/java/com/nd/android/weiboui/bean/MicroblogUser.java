package com.nd.android.weiboui.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The author of a post, comment or praise, as the microblog service gives it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MicroblogUser implements Serializable {
    @JsonProperty("uid")
    private long uid;
    @JsonProperty("nick_name")
    private String nickname;

    public MicroblogUser() {
    }

    public MicroblogUser(long uid, String nickname) {
        this.uid = uid;
        this.nickname = nickname;
    }

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Whether the user's record was found in the user center (its name is known).
     */
    public boolean isUcUserGot() {
        return nickname != null;
    }
}
