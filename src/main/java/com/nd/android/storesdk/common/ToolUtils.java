package com.nd.android.storesdk.common;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Query strings of the shop's requests.
 */
public class ToolUtils {

    /**
     * name=value pairs joined by "&", URL-encoded (a space as %20); a null value is sent empty.
     */
    public static String getParamString(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.append(builder.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(param.getValue() == null ? "" : URLEncoder.encode(param.getValue(), "UTF-8").replace("+", "%20"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }

    public static String getUrlFormat(String url, Map<String, String> params) {
        return url + "?" + getParamString(params);
    }
}
