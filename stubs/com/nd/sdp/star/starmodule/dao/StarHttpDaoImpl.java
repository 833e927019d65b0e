package com.nd.sdp.star.starmodule.dao;

import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.stub.server.ServerClient;

import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the vendor star module's HTTP DAO: real HTTP with Jackson (ServerClient). Each
 * ${name} of a url is filled from the params, else from the arguments bound in GlobalHttpConfig;
 * a placeholder that begins the url is the host and goes as it is, the others URL-encoded. A
 * failed request throws the DaoException of the server's error body.
 */
public class StarHttpDaoImpl implements StarHttpDao {
    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}]+)\\}");

    @Override
    public <T> T doGet(String url, Map<String, Object> params, Class<T> type) throws Exception {
        return request("GET", url, null, params, type);
    }

    @Override
    public <T> T doPost(String url, Object body, Map<String, Object> params, Class<T> type) throws Exception {
        return request("POST", url, body, params, type);
    }

    private static <T> T request(String method, String url, Object body, Map<String, Object> params, Class<T> type) throws Exception {
        String text = body == null ? null : ServerClient.MAPPER.writeValueAsString(body);
        ServerClient.Response response = ServerClient.request(method, fill(url, params), text, true);
        if (response.status >= 400) {
            throw RestDao.errorOf(response);
        }
        return response.body.isEmpty() ? null : ServerClient.MAPPER.readValue(response.body, type);
    }

    static String fill(String url, Map<String, Object> params) throws Exception {
        Matcher matcher = PLACEHOLDER.matcher(url);
        StringBuffer filled = new StringBuffer();
        while (matcher.find()) {
            String name = matcher.group(1);
            Object value = params != null && params.containsKey(name) ? params.get(name) : GlobalHttpConfig.getArgument(name);
            String text = value == null ? "" : String.valueOf(value);
            matcher.appendReplacement(filled, Matcher.quoteReplacement(matcher.start() == 0 ? text : URLEncoder.encode(text, "UTF-8")));
        }
        matcher.appendTail(filled);
        return filled.toString();
    }
}
