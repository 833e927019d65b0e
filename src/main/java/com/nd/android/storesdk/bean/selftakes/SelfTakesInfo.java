/*
 * One pickup point, filled by Jackson and read-only; SelfTakesInfoList pages it, and OrderDetail
 * holds the point of a self-take order, which is why it is Serializable.
 */
package com.nd.android.storesdk.bean.selftakes;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * A self-take (pickup) point: name, address, contact and a map picture (content dentry).
 */
public class SelfTakesInfo implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("address")
    private String address;
    @JsonProperty("contact_name")
    private String contactName;
    @JsonProperty("contact_phone")
    private String contactPhone;
    /**
     * A reference string for the map picture, not the picture's bytes; it is null when the key is
     * missing.
     */
    @JsonProperty("locate_shot")
    private String locateShot;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getLocateShot() {
        return locateShot;
    }
}
