/*
 * Maps the reply of getCurrentUserPkInfos. Counts left out of the JSON read as 0, and no rate is
 * derived here.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The signed-in user's PK results over all PKs.
 */
public class PkUserInfo {
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("pk_count")
    private int pkCount;
    @JsonProperty("win_count")
    private int winCount;

    public long getUserId() {
        return userId;
    }

    public int getPkCount() {
        return pkCount;
    }

    public int getWinCount() {
        return winCount;
    }
}
