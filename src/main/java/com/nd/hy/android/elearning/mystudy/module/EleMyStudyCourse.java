package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A course of the user in one of the home's tabs.
 */
public class EleMyStudyCourse implements Serializable {
    @JsonProperty("course_id")
    private String courseId;
    @JsonProperty("title")
    private String title;

    public String getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }
}
