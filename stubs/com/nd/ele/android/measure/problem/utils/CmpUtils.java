package com.nd.ele.android.measure.problem.utils;

import java.util.Map;

/**
 * Stand-in for the vendor measure library's cmp helper: joins the parameters to the page url as
 * its query, values as given.
 */
public final class CmpUtils {

    private CmpUtils() {
    }

    public static String montageCmpParam(String uri, Map<String, String> params) {
        StringBuilder url = new StringBuilder(uri);
        char separator = uri.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.append(separator).append(param.getKey()).append('=').append(param.getValue());
            separator = '&';
        }
        return url.toString();
    }
}
