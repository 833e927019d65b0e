package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The user's answering of a paper: when it started (ISO time), how long it may last (seconds) and
 * when it was submitted.
 */
public class UserPaperAnswer {
    @JsonProperty("start_time")
    private String startTime;
    @JsonProperty("answer_time")
    private long answerTime;
    @JsonProperty("submit_time")
    private String submitTime;

    public String getStartTime() {
        return startTime;
    }

    public long getAnswerTime() {
        return answerTime;
    }

    public String getSubmitTime() {
        return submitTime;
    }
}
