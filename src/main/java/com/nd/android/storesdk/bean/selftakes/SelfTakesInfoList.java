/*
 * Jackson fills items from the "items" key; it stays null if that key is missing.
 */
package com.nd.android.storesdk.bean.selftakes;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

/**
 * A page of self-take points.
 */
public class SelfTakesInfoList {
    @JsonProperty("items")
    private List<SelfTakesInfo> items;

    public List<SelfTakesInfo> getItems() {
        return items;
    }
}
