package com.nd.android.storesdk.bean.address;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

/**
 * The delivery addresses of the signed-in user.
 */
public class ReceiptAddressInfoList {
    @JsonProperty("items")
    private List<ReceiptAddressInfo> items;

    public List<ReceiptAddressInfo> getItems() {
        return items;
    }
}
