package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The server's receipt of one saved answer.
 */
public class UserAnswerInfo {
    @JsonProperty("question_id")
    private String questionId;

    public String getQuestionId() {
        return questionId;
    }
}
