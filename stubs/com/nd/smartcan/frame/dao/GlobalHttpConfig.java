package com.nd.smartcan.frame.dao;

import java.util.Map;
import java.util.Collections;
import java.util.HashMap;

/**
 * Replacement of the vendor framework's global request arguments.
 */
public class GlobalHttpConfig {
    private static final Map<String, Object> sArguments = Collections.synchronizedMap(new HashMap<String, Object>());

    public static void bindArgument(String key, Object value) {
        sArguments.put(key, value);
    }

    public static Object getArgument(String key) {
        return sArguments.get(key);
    }

    public static void unBindArgument(String key) {
        sArguments.remove(key);
    }

    /**
     * The url with each ${key} of a bound argument replaced by its value.
     */
    public static String fill(String url) {
        synchronized (sArguments) {
            for (Map.Entry<String, Object> argument : sArguments.entrySet()) {
                url = url.replace("${" + argument.getKey() + "}", String.valueOf(argument.getValue()));
            }
        }
        return url;
    }
}
