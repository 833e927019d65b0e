package com.nd.ele.android.exp.core.data.model;

import java.io.Serializable;

/**
 * The data of the question-mark event; no page of this program posts it.
 */
public class QuestionMarkInfo implements Serializable {
}
