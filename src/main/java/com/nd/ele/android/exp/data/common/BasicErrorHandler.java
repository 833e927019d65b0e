package com.nd.ele.android.exp.data.common;

import com.nd.ele.android.exp.data.exception.ExpBizException;

import java.util.Map;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

/**
 * Turns a failed request into an ExpBizException with the server's error message, or the
 * failure's own message when there is no error body.
 */
public class BasicErrorHandler implements ErrorHandler {

    @Override
    public Throwable handleError(RetrofitError cause) {
        String message = cause.getMessage();
        if (cause.getResponse() != null) {
            try {
                Object body = cause.getBodyAs(Map.class);
                if (body instanceof Map && ((Map) body).get("message") != null) {
                    message = String.valueOf(((Map) body).get("message"));
                }
            } catch (RuntimeException e) {
                ExpLog.w("BasicErrorHandler", e.getMessage());
            }
        }
        return new ExpBizException(message);
    }
}
