package com.nd.ele.android.exp.core.data.quiztype.object;

import com.nd.ele.android.exp.core.data.quiztype.QtiBaseQuizType;

/**
 * QTI 多选题 (several options).
 */
public class QtiMultiQuizType extends QtiBaseQuizType {
}
