/*
 * Holds the response of GET /v1/users/study_data, mapped field by field through the Jackson names.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The user's study summary: project, rank, study days, study time (seconds), completed courses.
 */
public class EleMyStudyData implements Serializable {
    @JsonProperty("project_id")
    private String projectId;
    @JsonProperty("rank")
    private String rank;
    /**
     * The int fields read 0 when the key is missing.
     */
    @JsonProperty("total_study_day")
    private int totalStudyDay;
    /**
     * This field is boxed, so a missing or null total_study_time stays null, and callers must
     * check it before unboxing.
     */
    @JsonProperty("total_study_time")
    private Long totalStudyTime;
    @JsonProperty("total_complete_course")
    private int totalCompleteCourse;

    public String getProjectId() {
        return projectId;
    }

    public String getRank() {
        return rank;
    }

    public int getTotalStudyDay() {
        return totalStudyDay;
    }

    public Long getTotalStudyTime() {
        return totalStudyTime;
    }

    public int getTotalCompleteCourse() {
        return totalCompleteCourse;
    }
}
