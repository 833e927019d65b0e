package com.nd.android.storesdk.bean.selftakes;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * What to know before taking goods at a point (HTML).
 */
public class SelfTakesNotice {
    @JsonProperty("content")
    private String content;

    public String getContent() {
        return content;
    }
}
