package com.nd.ele.android.exp.core.data.quiztype.subject;

import com.nd.ele.android.exp.core.data.quiztype.QtiBaseQuizType;

/**
 * QTI 填空题 (written into blanks).
 */
public class QtiBlankQuizType extends QtiBaseQuizType {
}
