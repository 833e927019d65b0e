package com.nd.stub.server;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One request to the replacement server.
 */
public class Request {
    public final String method;
    /**
     * The placeholder host the client asked for, e.g. crush.host.example.
     */
    public final String host;
    public final Map<String, String> pathParams;
    public final Map<String, String> query;
    public final byte[] body;
    /**
     * The signed-in user of the client, 0 when none.
     */
    public final long uid;

    Request(String method, String host, Map<String, String> pathParams, Map<String, String> query, byte[] body, long uid) {
        this.method = method;
        this.host = host;
        this.pathParams = pathParams;
        this.query = query;
        this.body = body;
        this.uid = uid;
    }

    public String path(String name) {
        return pathParams.get(name);
    }

    public long pathLong(String name) throws ServerError {
        return toLong(pathParams.get(name), name);
    }

    public String query(String name, String defaultValue) {
        String value = query.get(name);
        return value == null ? defaultValue : value;
    }

    public int queryInt(String name, int defaultValue) throws ServerError {
        String value = query.get(name);
        return value == null ? defaultValue : (int) toLong(value, name);
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /**
     * The body as a JSON object.
     */
    public Map<String, Object> json() throws ServerError {
        try {
            return ServerClient.MAPPER.readValue(body, new TypeReference<Map<String, Object>>() {
            });
        } catch (IOException e) {
            throw new ServerError(400, "REQUIRE_ARGUMENT", "the body is not a JSON object");
        }
    }

    /**
     * The signed-in user; a request without one is refused.
     */
    public long user() throws ServerError {
        if (uid == 0) {
            throw new ServerError(401, "AUTH_INVALID", "sign in first");
        }
        return uid;
    }

    public static long toLong(Object value, String name) throws ServerError {
        try {
            return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            throw new ServerError(400, "INVALID_ARGUMENT", name + " is not a number");
        }
    }
}
