package com.nd.sdp.android.ndpayment.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON text of objects (Jackson).
 */
public class FastJsonUtil {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * The object as JSON; null when it cannot be written.
     */
    public static String obj2json(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
