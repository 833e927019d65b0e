package com.nd.hy.android.problem.core.theatre;

import com.nd.hy.android.commons.util.language.SerialSparseArray;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;

import java.io.Serializable;

/**
 * Stand-in for the vendor quiz engine's "theatre" state of one paper: its problem type, the total
 * number of quizzes, the quizzes loaded so far and the user's answers, by position.
 */
public class ProblemContext implements Serializable {
    private final int mProblemType;
    private int mTotalQuizCount;
    private final SerialSparseArray<Quiz> mQuizzes = new SerialSparseArray<>();
    private final SerialSparseArray<Answer> mUserAnswers = new SerialSparseArray<>();

    public ProblemContext(int problemType) {
        mProblemType = problemType;
    }

    public int getProblemType() {
        return mProblemType;
    }

    public void setTotalQuizCount(int count) {
        mTotalQuizCount = count;
    }

    public int getQuizTotalCount() {
        return mTotalQuizCount;
    }

    /**
     * The number of quizzes loaded so far.
     */
    public int getCurrentQuizCount() {
        return mQuizzes.size();
    }

    public Quiz getQuiz(int position) {
        return mQuizzes.get(position);
    }

    public void setQuiz(int position, Quiz quiz) {
        mQuizzes.put(position, quiz);
    }

    public SerialSparseArray<Answer> getUserAnswers() {
        return mUserAnswers;
    }

    public Answer getUserAnswerByIndex(int position) {
        return mUserAnswers.get(position);
    }

    public void setUserAnswer(int position, Answer answer) {
        mUserAnswers.put(position, answer);
    }

    /**
     * The number of quizzes with an answer.
     */
    public int getDoneCount() {
        int done = 0;
        for (int i = 0; i < mUserAnswers.size(); i++) {
            Answer answer = mUserAnswers.get(mUserAnswers.keyAt(i));
            if (answer != null && answer.getContentStr() != null) {
                done++;
            }
        }
        return done;
    }
}
