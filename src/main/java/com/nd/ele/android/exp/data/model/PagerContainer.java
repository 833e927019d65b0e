package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One page of a list: its items and the count of the whole list.
 */
public class PagerContainer<T> {
    @JsonProperty("items")
    private List<T> items;
    @JsonProperty("count")
    private int count;

    public List<T> getItems() {
        return items;
    }

    public int getCount() {
        return count;
    }
}
