/*
 * Carries one delivery address both ways: Jackson reads it from the address endpoints and writes
 * it as the request body when AddressDao adds, patches or puts it. The annotated fields fix the
 * JSON keys, so snake_case names such as district_id and is_default stay the wire names whatever
 * the Java names are. It is Serializable, which OrderDetail, holding one, needs for its own Java
 * serialization.
 */
package com.nd.android.storesdk.bean.address;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * A delivery address of the signed-in user.
 */
public class ReceiptAddressInfo implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("consignee")
    private String consignee;
    @JsonProperty("mobile")
    private String mobile;
    @JsonProperty("district_id")
    private String districtId;
    @JsonProperty("district_name")
    private String districtName;
    @JsonProperty("address")
    private String address;
    /**
     * A primitive, so it is false whenever the JSON lacks is_default or the object was built
     * without calling setDefaultAddress.
     */
    @JsonProperty("is_default")
    private boolean defaultAddress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }
}
