package com.nd.android.storesdk.bean.contact;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Where and to whom goods sent back to the shop go.
 */
public class ContactInfo {
    @JsonProperty("name")
    private String name;
    @JsonProperty("phone")
    private String phone;
    @JsonProperty("address")
    private String address;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
