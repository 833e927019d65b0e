package com.nd.ele.android.exp.data.exception;

/**
 * A business error of the exam player's services, with the message to show.
 */
public class ExpBizException extends RuntimeException {

    public ExpBizException(String message) {
        super(message);
    }
}
