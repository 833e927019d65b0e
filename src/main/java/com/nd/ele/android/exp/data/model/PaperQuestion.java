package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A question of a paper part.
 */
public class PaperQuestion implements Serializable {
    @JsonProperty("id")
    private String id;

    public String getId() {
        return id;
    }
}
