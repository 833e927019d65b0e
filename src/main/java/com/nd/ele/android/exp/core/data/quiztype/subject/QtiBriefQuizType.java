package com.nd.ele.android.exp.core.data.quiztype.subject;

import com.nd.ele.android.exp.core.data.quiztype.QtiBaseQuizType;

/**
 * QTI 简答题 (a written answer).
 */
public class QtiBriefQuizType extends QtiBaseQuizType {
}
