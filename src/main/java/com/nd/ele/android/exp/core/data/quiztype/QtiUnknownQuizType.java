package com.nd.ele.android.exp.core.data.quiztype;

/**
 * QTI 未知题型 (a type the player does not know).
 */
public class QtiUnknownQuizType extends QtiBaseQuizType {
}
