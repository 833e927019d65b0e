/*
 * Holds one filter choice as parsed by Jackson; BillNoItemSelectPopWin shows its name and reports
 * its code.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A choice of a bill filter.
 */
public class BillNoDetailTypeItemBean {
    @JsonProperty("code")
    private String code;
    @JsonProperty("name")
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
