package com.nd.stub.server;

/**
 * Answers one route: the returned object goes back as JSON (a String as it is, a byte[] as
 * bytes, null as an empty body).
 */
public interface Handler {
    Object handle(Request request) throws ServerError;
}
