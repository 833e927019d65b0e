/*
 * Carries a paper's id and its parts as read from JSON. Both classes are Serializable, which Java
 * serialization of a Paper needs all the way down to each PaperQuestion.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 试卷: its parts, each a list of questions.
 */
public class Paper implements Serializable {
    @JsonProperty("id")
    private String id;
    /**
     * Null when the JSON has no parts key.
     */
    @JsonProperty("parts")
    private List<Part> parts;

    public String getId() {
        return id;
    }

    public List<Part> getParts() {
        return parts;
    }

    public static class Part implements Serializable {
        @JsonProperty("paper_questions")
        private List<PaperQuestion> paperQuestions;

        public List<PaperQuestion> getPaperQuestions() {
            return paperQuestions;
        }
    }
}
