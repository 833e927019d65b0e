/*
 * Holds one district's id and name, filled by Jackson from the "id" and "name" keys; DistrictList
 * groups a parent's children, and being Serializable it can go through Java serialization.
 */
package com.nd.android.storesdk.bean.address;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * A district of the district tree.
 */
public class DistrictInfo implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
