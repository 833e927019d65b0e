package com.nd.android.sdp.im.common.lib.exception;

/**
 * Stand-in for the vendor IM library's failure to scale an image.
 */
public class ScaleException extends Exception {

    public ScaleException(String message) {
        super(message);
    }
}
