package com.nd.smartcan.frame.command;

/**
 * Replacement of the vendor framework's command callback, called on the main thread.
 */
public interface CommandCallback<T> {
    void onSuccess(T result);

    void onFail(Exception e);
}
