/*
 * Holds the response of GET /v1/users/status_count.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * How many of the user's courses are being learned, finished and enrolling.
 */
public class MyStudyStatusCountVo implements Serializable {
    /**
     * A count that is missing from the JSON reads as 0.
     */
    @JsonProperty("studying_count")
    private int studyingCount;
    @JsonProperty("finish_count")
    private int finishCount;
    @JsonProperty("enrolling_count")
    private int enrollingCount;

    public int getStudyingCount() {
        return studyingCount;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public int getEnrollingCount() {
        return enrollingCount;
    }
}
