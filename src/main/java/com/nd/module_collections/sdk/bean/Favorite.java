package com.nd.module_collections.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A favorite of the collections service: its id and tags; margintop places the tips popup shown
 * after it is saved (dp below the status bar, 0 for under the toolbar).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Favorite implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("fav_id")
    private String favId;
    @JsonProperty("tags")
    private List<String> tags = new ArrayList<>();
    @JsonProperty("margintop")
    private int margintop;

    public String getFavId() {
        return favId;
    }

    public void setFavId(String favId) {
        this.favId = favId;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public int getMargintop() {
        return margintop;
    }

    public void setMargintop(int margintop) {
        this.margintop = margintop;
    }
}
