package com.nd.smartcan.frame.js;

/**
 * Replacement of the vendor framework's JS call context: the answer to the JavaScript caller.
 */
public interface INativeContext {
    void success(String json);

    void fail(String json);
}
