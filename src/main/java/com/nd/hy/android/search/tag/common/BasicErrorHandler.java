package com.nd.hy.android.search.tag.common;

import java.util.Map;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

/**
 * Turns a failed call into an error that carries the service's message when its body has one.
 */
public class BasicErrorHandler implements ErrorHandler {

    @Override
    public Throwable handleError(RetrofitError cause) {
        if (cause.getResponse() != null) {
            try {
                Object message = ((Map<?, ?>) cause.getBodyAs(Map.class)).get("message");
                if (message != null) {
                    return new RuntimeException(String.valueOf(message), cause);
                }
            } catch (RuntimeException ignored) {
                // no readable error body
            }
        }
        return cause;
    }
}
