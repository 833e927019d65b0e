package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Dynamic key response. The create and end times are kept as received strings and are not parsed
 * here.
 */
public class GetDynamicKeyResultInfo{

    @JsonProperty("key")
    private String key;

    @JsonProperty("createTime")
    private String createTime;

    @JsonProperty("endTime")
    private String endTime;

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getKey() {
        return key;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
