/*
 * Receives the balance from the older query endpoint as a whole-number balance plus the user id.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 查询余额旧接口返回实体
 */
public class QueryEmoneyBalanceOldResultInfo {

    /**
     * emoney is an int, so only whole numbers are held. A missing key leaves 0, which reads the
     * same as an empty balance.
     */
    @JsonProperty("emoney")
    private int emoney;     //剩余余额

    @JsonProperty("uid")
    private String uid;     //用户ID

    public QueryEmoneyBalanceOldResultInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getEmoney() {
        return emoney;
    }

    public String getUid() {
        return uid;
    }

    public void setEmoney(int emoney) {
        this.emoney = emoney;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
