package com.nd.ele.android.exp.core.player.quiz.adapter.base;

/**
 * The player of a quiz type: the basic platform's, the QTI one, or none.
 */
public enum QuizPlayerType {
    BASIC_PLATFORM, QTI, UNKNOWN
}
