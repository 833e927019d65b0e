package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The user's answer to one question as the answer service takes it: the seconds spent and the
 * answer's parts (subs), each a JSON text.
 */
public class UserAnswerBody {
    @JsonProperty("question_id")
    private String questionId;
    @JsonProperty("cost_seconds")
    private int costSeconds;
    @JsonProperty("subs")
    private List<Sub> subs;

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setCostSeconds(int costSeconds) {
        this.costSeconds = costSeconds;
    }

    public void setSubs(List<Sub> subs) {
        this.subs = subs;
    }

    public static class Sub {
        @JsonProperty("answer")
        private String answer;

        public Sub(String answer) {
            this.answer = answer;
        }
    }
}
