/*
 * A Serializable holder for a submit time and an answer time, which are set only through the
 * constructor and then read through getters.
 */
package com.nd.ele.android.exp.core.data.model;

import java.io.Serializable;

/**
 * 开始答题信息
 */
public class StartAnswerInfo implements Serializable {

    private long answerTime;
    private long submitTime;


    public StartAnswerInfo() {
    }

    /**
     * The argument order is submitTime first, then answerTime, which is the reverse of the field
     * order.
     */
    public StartAnswerInfo(long submitTime, long answerTime) {
        this.submitTime = submitTime;
        this.answerTime = answerTime;
    }

    public long getAnswerTime() {
        return answerTime;
    }

    public long getSubmitTime() {
        return submitTime;
    }
}
