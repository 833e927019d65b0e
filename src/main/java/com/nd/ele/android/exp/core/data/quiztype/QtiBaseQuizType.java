package com.nd.ele.android.exp.core.data.quiztype;

import com.nd.hy.android.problem.core.model.quiz.QuizType;

/**
 * The QTI quiz types.
 */
public abstract class QtiBaseQuizType extends QuizType {
}
