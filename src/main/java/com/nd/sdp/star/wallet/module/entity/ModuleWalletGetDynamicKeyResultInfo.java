/*
 * Receives a dynamic key with its creation and end times. Jackson creates the object through the
 * no-argument constructor and fills each String field from its annotated key.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 获取动态key返回数据
 */
public class ModuleWalletGetDynamicKeyResultInfo {
    /**
     * Both times stay raw strings. Nothing here parses or compares them, so any expiry check
     * against endTime is left to the caller.
     */
    @JsonProperty("createTime")
    private String createTime;

    @JsonProperty("endTime")
    private String endTime;

    @JsonProperty("key")
    private String key;

    public ModuleWalletGetDynamicKeyResultInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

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
