package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Stand-in for the vendor interaction SDK's commented mark: an object (e.g. goods) in the context
 * of a reference (e.g. an order) that the user commented on.
 */
public class CmtIrtCommentedInfo {
    @JsonProperty("object_id")
    private String objectId;
    @JsonProperty("obj_ref_id")
    private String objRefId;

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setObjRefId(String objRefId) {
        this.objRefId = objRefId;
    }

    public String getObjRefId() {
        return objRefId;
    }
}
