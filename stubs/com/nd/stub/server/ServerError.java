package com.nd.stub.server;

/**
 * A failed request: the HTTP status and the error code and message of the error body.
 */
public class ServerError extends Exception {
    public final int status;
    public final String code;

    public ServerError(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }
}
