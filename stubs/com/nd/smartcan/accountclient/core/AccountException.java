package com.nd.smartcan.accountclient.core;

import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;

/**
 * Stand-in for the sign-in SDK's failure.
 */
public class AccountException extends Exception {
    private final Status mStatus;
    private final ExtraErrorInfo mErrorInfo;

    public AccountException(Status status, String message, ExtraErrorInfo errorInfo) {
        super(message);
        mStatus = status;
        mErrorInfo = errorInfo;
    }

    public Status getStatus() {
        return mStatus;
    }

    public ExtraErrorInfo getErrorInfo() {
        return mErrorInfo;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
