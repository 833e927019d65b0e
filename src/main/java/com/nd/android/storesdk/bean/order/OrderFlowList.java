/*
 * Jackson fills items from the "items" key with Flow entries, each a time value and a content
 * text, read-only afterwards.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

/**
 * The steps of a self-take order so far.
 */
public class OrderFlowList {
    @JsonProperty("items")
    private List<Flow> items;

    public List<Flow> getItems() {
        return items;
    }

    /**
     * Static so Jackson can create it alone; unlike the other order beans it is not Serializable.
     */
    public static class Flow {
        @JsonProperty("time")
        private long time;
        @JsonProperty("content")
        private String content;

        public long getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }
}
