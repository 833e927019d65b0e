package com.nd.smartcan.frame.exception;

import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;

/**
 * Replacement of the vendor framework's DAO failure: the HTTP status and the server's error body.
 */
public class DaoException extends ResourceException {

    public DaoException(int code, String message) {
        this(new Status(code), message, null, null);
    }

    public DaoException(Status status, String message, ExtraErrorInfo extraErrorInfo, Throwable cause) {
        super(status, message, extraErrorInfo, cause);
    }
}
