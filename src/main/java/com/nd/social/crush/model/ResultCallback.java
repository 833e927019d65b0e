package com.nd.social.crush.model;

/**
 * The result of an asynchronous load: success with its data, or failure with its exception.
 */
public interface ResultCallback<T> {
    void onResult(boolean success, T data, Exception e);
}
