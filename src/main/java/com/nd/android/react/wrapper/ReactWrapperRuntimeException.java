package com.nd.android.react.wrapper;

/**
 * A misuse of the React Native bridge.
 */
public class ReactWrapperRuntimeException extends RuntimeException {

    public ReactWrapperRuntimeException(String message) {
        super(message);
    }
}
