/*
 * Holds the reply of getProtocolUrl: a list under items, each entry a plain String-to-String map
 * rather than a typed class.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;
import java.util.Map;

/**
 * The wallet's protocols: their codes and urls.
 */
public class WalletGetProtocolResultInfo {
    @JsonProperty("items")
    private List<Map<String, String>> items;

    public List<Map<String, String>> getItems() {
        return items;
    }
}
