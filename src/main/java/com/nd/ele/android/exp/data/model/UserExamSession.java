/*
 * Records one user's attempt at an exam as returned in JSON: progress counters, score and pass
 * flag, two durations, several timestamps, a status code, the paper taken and several string ids.
 * Jackson fills each private field through the @JsonProperty key above it. Every member is a plain
 * getter or setter, with no checks and no derived values. It is Serializable, so a whole session
 * can be passed between components through Java serialization.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class UserExamSession implements Serializable{

    /**
     * The counters are stored exactly as the JSON gives them and none is derived from another. A
     * value such as answered out of total must be computed by callers, for example 7 of 20 from
     * answerQuestionNumber and totalQuestionNumber.
     */
    @JsonProperty("answer_question_number")
    private int answerQuestionNumber;
    @JsonProperty("continuous_correct_question_number")
    private int continuousCorrectQuestionNumber;
    @JsonProperty("correct_question_number")
    private int correctQuestionNumber;
    /**
     * Both durations are longs and stay 0 when their key is missing from the JSON.
     */
    @JsonProperty("cost_time")
    private long costTime;
    /**
     * Timestamps stay as raw JSON strings and nothing here parses them, so any date comparison or
     * sorting is left to callers.
     */
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("exam_id")
    private String examId;
    @JsonProperty("fix_cost_time")
    private long fixCostTime;
    /**
     * Java serialization of a session also writes this Paper, so the Paper instance must itself be
     * serializable at that point, or writing fails with NotSerializableException.
     */
    @JsonProperty("paper")
    private Paper paper;
    /**
     * Read through isPassed, but the annotation fixes the JSON key as passed whatever the accessor
     * is named. A missing key reads as false.
     */
    @JsonProperty("passed")
    private boolean passed;
    @JsonProperty("score")
    private double score;
    @JsonProperty("scored_time")
    private String scoredTime;
    /**
     * Kept as a bare int code; this class defines no named constants for it.
     */
    @JsonProperty("status")
    private int status;
    @JsonProperty("submit_time")
    private String submitTime;
    @JsonProperty("total_question_number")
    private int totalQuestionNumber;
    @JsonProperty("update_time")
    private String updateTime;
    /**
     * The JSON key is plain id, but this field and its accessors use the longer name, so callers
     * use getUserExamSessionId.
     */
    @JsonProperty("id")
    private String userExamSessionId;
    /**
     * The user id is a numeric long, while the exam, session, answer and mark ids are strings.
     */
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("user_paper_answer_id")
    private String userPaperAnswerId;
    @JsonProperty("user_paper_mark_id")
    private String userPaperMarkId;

    public int getAnswerQuestionNumber() {
        return answerQuestionNumber;
    }

    public int getContinuousCorrectQuestionNumber() {
        return continuousCorrectQuestionNumber;
    }

    public int getCorrectQuestionNumber() {
        return correctQuestionNumber;
    }

    public long getCostTime() {
        return costTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExamId() {
        return examId;
    }

    public long getFixCostTime() {
        return fixCostTime;
    }

    public Paper getPaper() {
        return paper;
    }

    public double getScore() {
        return score;
    }

    public String getScoredTime() {
        return scoredTime;
    }

    public int getStatus() {
        return status;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public int getTotalQuestionNumber() {
        return totalQuestionNumber;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserExamSessionId() {
        return userExamSessionId;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserPaperAnswerId() {
        return userPaperAnswerId;
    }

    public String getUserPaperMarkId() {
        return userPaperMarkId;
    }

    public boolean isPassed() {
        return passed;
    }

    public void setAnswerQuestionNumber(int answerQuestionNumber) {
        this.answerQuestionNumber = answerQuestionNumber;
    }

    public void setContinuousCorrectQuestionNumber(int continuousCorrectQuestionNumber) {
        this.continuousCorrectQuestionNumber = continuousCorrectQuestionNumber;
    }

    public void setCorrectQuestionNumber(int correctQuestionNumber) {
        this.correctQuestionNumber = correctQuestionNumber;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public void setFixCostTime(long fixCostTime) {
        this.fixCostTime = fixCostTime;
    }

    public void setPaper(Paper paper) {
        this.paper = paper;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setScoredTime(String scoredTime) {
        this.scoredTime = scoredTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public void setTotalQuestionNumber(int totalQuestionNumber) {
        this.totalQuestionNumber = totalQuestionNumber;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserExamSessionId(String userExamSessionId) {
        this.userExamSessionId = userExamSessionId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserPaperAnswerId(String userPaperAnswerId) {
        this.userPaperAnswerId = userPaperAnswerId;
    }

    public void setUserPaperMarkId(String userPaperMarkId) {
        this.userPaperMarkId = userPaperMarkId;
    }
}
