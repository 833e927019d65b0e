package com.nd.android.storesdk.bean.goods;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

/**
 * A page of goods; end tells that no more follow.
 */
public class GoodsSummaryList {
    @JsonProperty("items")
    private List<GoodsSummaryInfo> items;
    @JsonProperty("is_end")
    private boolean end;

    public List<GoodsSummaryInfo> getItems() {
        return items;
    }

    public boolean isEnd() {
        return end;
    }
}
