/*
 * Read-only JSON mapping of a PK's details. The begin and end times stay as text and are not
 * parsed here.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A PK: its time window (ISO times), answer time (seconds) and number of questions.
 */
public class PkDetail {
    @JsonProperty("name")
    private String name;
    @JsonProperty("begin_time")
    private String beginTime;
    @JsonProperty("end_time")
    private String endTime;
    /**
     * A missing key leaves 0, as it does for questionCount, so a caller cannot tell an absent key
     * from an explicit 0.
     */
    @JsonProperty("answer_time")
    private long answerTime;
    @JsonProperty("question_count")
    private int questionCount;

    public String getName() {
        return name;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getAnswerTime() {
        return answerTime;
    }

    public int getQuestionCount() {
        return questionCount;
    }
}
