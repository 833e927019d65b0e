package com.nd.hy.android.problem.core.model.quiz;

import java.io.Serializable;

/**
 * Stand-in for the vendor quiz engine's quiz type: the base of the player's types.
 */
public abstract class QuizType implements Serializable {
}
