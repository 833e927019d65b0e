/*
 * Jackson fills items from the "items" key; there is no setter, and it stays null when that key is
 * absent.
 */
package com.nd.android.storesdk.bean.address;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

/**
 * The child districts of a district.
 */
public class DistrictList {
    @JsonProperty("items")
    private List<DistrictInfo> items;

    public List<DistrictInfo> getItems() {
        return items;
    }
}
