package com.nd.ele.android.exp.core.data.quiztype.object;

import com.nd.ele.android.exp.core.data.quiztype.QtiBaseQuizType;

/**
 * QTI 单选题 (one option).
 */
public class QtiSingleQuizType extends QtiBaseQuizType {
}
