package com.nd.smartcan.frame.dao;

import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.stub.server.ServerClient;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

/**
 * Replacement of the vendor framework's REST DAO for JavaScript callers: the url is the uri, then
 * "/" + id when one is given, then "?" + param when one is given; the body is sent as it is and the
 * answer's body comes back as it is. The option "_maf_no_authorization" = true sends no user.
 */
public class JSRestDao {
    private String mTraceId;

    public String post(String uri, String param, String data, Map<String, Object> option) throws DaoException {
        return request("POST", uri, null, param, data, option);
    }

    public String get(String uri, String id, String param, Map<String, Object> option) throws DaoException {
        return request("GET", uri, id, param, null, option);
    }

    public String delete(String uri, String id, String param, Map<String, Object> option) throws DaoException {
        return request("DELETE", uri, id, param, null, option);
    }

    public String put(String uri, String id, String param, String data, Map<String, Object> option) throws DaoException {
        return request("PUT", uri, id, param, data, option);
    }

    public String patch(String uri, String id, String param, String data, Map<String, Object> option) throws DaoException {
        return request("PATCH", uri, id, param, data, option);
    }

    /**
     * The trace id of the last answer.
     */
    public String getTraceId() {
        return mTraceId;
    }

    private String request(String method, String uri, String id, String param, String data, Map<String, Object> option) throws DaoException {
        StringBuilder url = new StringBuilder(uri);
        if (id != null && !id.isEmpty()) {
            url.append('/').append(id);
        }
        if (param != null && !param.isEmpty()) {
            url.append(uri.contains("?") ? '&' : '?').append(param);
        }
        boolean withUser = option == null || !Boolean.TRUE.equals(option.get("_maf_no_authorization"));
        ServerClient.Response response;
        try {
            response = ServerClient.request(method, url.toString(), data == null || data.isEmpty() ? null : data, withUser);
        } catch (SocketTimeoutException e) {
            throw new DaoException(Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT, e.getMessage(), null, e);
        } catch (IOException e) {
            throw new DaoException(Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED, e.getMessage(), null, e);
        }
        mTraceId = response.traceId;
        if (response.status >= 400) {
            throw RestDao.errorOf(response);
        }
        return response.body;
    }
}
