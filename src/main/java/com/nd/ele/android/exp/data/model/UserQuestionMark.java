/*
 * Maps one question's mark as the mark service returns it, either on its own or inside a search
 * page.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The mark a user's answer to a question got.
 */
public class UserQuestionMark {
    @JsonProperty("question_id")
    private String questionId;
    @JsonProperty("user_id")
    private long userId;
    /**
     * A double, so a fractional score such as 2.5 survives. If the key is absent, the score reads
     * 0.0.
     */
    @JsonProperty("score")
    private double score;
    @JsonProperty("remark")
    private String remark;

    public String getQuestionId() {
        return questionId;
    }

    public long getUserId() {
        return userId;
    }

    public double getScore() {
        return score;
    }

    public String getRemark() {
        return remark;
    }
}
