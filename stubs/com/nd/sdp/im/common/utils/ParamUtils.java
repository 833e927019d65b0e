package com.nd.sdp.im.common.utils;

/**
 * Stand-in for the vendor IM common library's argument checks.
 */
public final class ParamUtils {
    private ParamUtils() {
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
