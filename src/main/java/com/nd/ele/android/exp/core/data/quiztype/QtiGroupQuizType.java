package com.nd.ele.android.exp.core.data.quiztype;

/**
 * QTI 分组题 (a group of questions).
 */
public class QtiGroupQuizType extends QtiBaseQuizType {
}
