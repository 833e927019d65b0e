package com.nd.ele.android.exp.core.data.quiztype.object;

import com.nd.ele.android.exp.core.data.quiztype.QtiBaseQuizType;

/**
 * QTI 判断题 (true or false).
 */
public class QtiJudgeQuizType extends QtiBaseQuizType {
}
