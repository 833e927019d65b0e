package com.nd.hy.android.problem.core.model.answer;

import java.io.Serializable;

/**
 * Stand-in for the vendor quiz engine's user answer: its content (JSON text), the seconds spent
 * and whether the server has it.
 */
public class Answer implements Serializable {
    private final String mContentStr;
    private final long mCostSecond;
    private boolean mSubmitted;

    public Answer(String contentStr, long costSecond) {
        mContentStr = contentStr;
        mCostSecond = costSecond;
    }

    public String getContentStr() {
        return mContentStr;
    }

    public long getCostSecond() {
        return mCostSecond;
    }

    public boolean isSubmitted() {
        return mSubmitted;
    }

    public void setSubmitted(boolean submitted) {
        mSubmitted = submitted;
    }
}
