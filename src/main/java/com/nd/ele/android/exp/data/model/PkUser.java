/*
 * Maps a user's standing in one PK, as returned by getPkUser and pkRandomMatch: id, name, and the
 * win, loss and draw counts.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A user of a PK with their results in it.
 */
public class PkUser {
    /**
     * A long, matching the long user id that getPkUser puts in its path. Absent numeric keys read
     * as 0.
     */
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("display_name")
    private String displayName;
    @JsonProperty("win_count")
    private int winCount;
    @JsonProperty("lose_count")
    private int loseCount;
    @JsonProperty("draw_count")
    private int drawCount;

    public long getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getWinCount() {
        return winCount;
    }

    public int getLoseCount() {
        return loseCount;
    }

    public int getDrawCount() {
        return drawCount;
    }
}
