package com.nd.smartcan.frame.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JavaType;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.stub.server.ServerClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Replacement of the vendor framework's REST DAO: real HTTP with JSON (Jackson; unknown fields
 * ignored). Each ${name} placeholder of a url is filled, URL-encoded, from the params map, else
 * from the arguments bound in GlobalHttpConfig; a String body goes as it is, any other body as
 * JSON. A failed request throws a DaoException with the HTTP status and the server's error body.
 */
public abstract class RestDao<T> {

    protected abstract String getResourceUri();

    public <R> R get(String url, Map<String, Object> params, Class<R> type) throws DaoException {
        return request("GET", url, null, params, type);
    }

    public <R> R get(String url, Map<String, Object> params, TypeReference<R> type) throws DaoException {
        return request("GET", url, null, params, type.getType());
    }

    public <R> R post(String url, Object body, Map<String, Object> params, Class<R> type) throws DaoException {
        return request("POST", url, body, params, type);
    }

    public <R> R post(String url, Object body, Map<String, Object> params, TypeReference<R> type) throws DaoException {
        return request("POST", url, body, params, type.getType());
    }

    public <R> R post(Object body, Map<String, Object> params, Class<R> type) throws DaoException {
        return request("POST", getResourceUri(), body, params, type);
    }

    public <R> R put(String url, Object body, Map<String, Object> params, Class<R> type) throws DaoException {
        return request("PUT", url, body, params, type);
    }

    public <R> R put(String url, Object body, Map<String, Object> params, TypeReference<R> type) throws DaoException {
        return request("PUT", url, body, params, type.getType());
    }

    public <R> R patch(String url, Object body, Map<String, Object> params, Class<R> type) throws DaoException {
        return request("PATCH", url, body, params, type);
    }

    public <R> R patch(String url, Object body, Map<String, Object> params, TypeReference<R> type) throws DaoException {
        return request("PATCH", url, body, params, type.getType());
    }

    public <R> R delete(String url, Map<String, Object> params, Class<R> type) throws DaoException {
        return request("DELETE", url, null, params, type);
    }

    /**
     * The url with each ${name} replaced by the URL-encoded value of name in params, then by the
     * argument bound under name in GlobalHttpConfig, as it is.
     */
    public static String fillUrl(String url, Map<String, Object> params) {
        if (params == null) {
            return GlobalHttpConfig.fill(url);
        }
        for (Map.Entry<String, Object> param : params.entrySet()) {
            String placeholder = "${" + param.getKey() + "}";
            if (url.contains(placeholder)) {
                try {
                    String value = URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8").replace("+", "%20");
                    url = url.replace(placeholder, value);
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return GlobalHttpConfig.fill(url);
    }

    @SuppressWarnings("unchecked")
    private <R> R request(String method, String url, Object body, Map<String, Object> params, Type type) throws DaoException {
        ServerClient.Response response;
        try {
            String text = body == null || body instanceof String ? (String) body : ServerClient.MAPPER.writeValueAsString(body);
            response = ServerClient.request(method, fillUrl(url, params), text, true);
        } catch (SocketTimeoutException e) {
            throw new DaoException(Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT, e.getMessage(), null, e);
        } catch (IOException e) {
            throw new DaoException(Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED, e.getMessage(), null, e);
        }
        if (response.status >= 400) {
            throw errorOf(response);
        }
        if (type == null || response.body.isEmpty()) {
            return null;
        }
        if (type == String.class) {
            return (R) response.body;
        }
        try {
            JavaType javaType = ServerClient.MAPPER.getTypeFactory().constructType(type);
            return ServerClient.MAPPER.readValue(response.body, javaType);
        } catch (IOException e) {
            throw new DaoException(Status.CONNECTOR_ERROR_UNKNOWN, e.getMessage(), null, e);
        }
    }

    /**
     * The DaoException of a failed answer: its status and the error body it carries.
     */
    public static DaoException errorOf(ServerClient.Response response) {
        ExtraErrorInfo extra = null;
        try {
            extra = ServerClient.MAPPER.readValue(response.body, ExtraErrorInfo.class);
        } catch (IOException e) {
            // not a JSON error body
        }
        String message = extra != null && extra.getMessage() != null ? extra.getMessage() : response.body;
        return new DaoException(new Status(response.status), message, extra, null);
    }
}
