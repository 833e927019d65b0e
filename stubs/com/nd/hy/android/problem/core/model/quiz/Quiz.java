package com.nd.hy.android.problem.core.model.quiz;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the vendor quiz engine's quiz: its type (and type code), its text and its options.
 */
public class Quiz implements Serializable {
    private final QuizType mQuizType;
    private final int mTypeCode;
    private final String mContent;
    private final List<String> mOptions;

    public Quiz(QuizType quizType, int typeCode, String content, List<String> options) {
        mQuizType = quizType;
        mTypeCode = typeCode;
        mContent = content;
        mOptions = options;
    }

    public QuizType getQuizType() {
        return mQuizType;
    }

    public int getTypeCode() {
        return mTypeCode;
    }

    public String getContent() {
        return mContent;
    }

    public List<String> getOptions() {
        return mOptions;
    }

    /**
     * Whether the quiz shows its result while the user answers: the PK player never does.
     */
    public boolean isShowResult() {
        return false;
    }
}
