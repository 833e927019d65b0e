package com.nd.smartcan.core.restful;

/**
 * Replacement of the vendor REST layer's failure: the status of the request and the server's
 * error body, when it sent one.
 */
public class ResourceException extends Exception {
    private final Status mStatus;
    private final ExtraErrorInfo mExtraErrorInfo;

    public ResourceException(Status status, String message, ExtraErrorInfo extraErrorInfo, Throwable cause) {
        super(message, cause);
        mStatus = status;
        mExtraErrorInfo = extraErrorInfo;
    }

    public Status getStatus() {
        return mStatus;
    }

    public ExtraErrorInfo getExtraErrorInfo() {
        return mExtraErrorInfo;
    }
}
