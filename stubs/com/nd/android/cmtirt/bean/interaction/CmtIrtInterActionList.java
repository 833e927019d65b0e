package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Stand-in for the vendor interaction SDK's page of interactions, with the total count.
 */
public class CmtIrtInterActionList {
    @JsonProperty("count")
    private int count;
    @JsonProperty("items")
    private List<CmtIrtInterAction> items;

    public int getCount() {
        return count;
    }

    public List<CmtIrtInterAction> getItems() {
        return items;
    }
}
