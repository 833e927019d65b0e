package com.nd.photomeet.sdk.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * JSON text of the SDK's beans, for keeping them in preferences.
 */
public class StringUtil {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * The bean of the text, null when the text is no such bean.
     */
    public static <T> T json2Obj(String json, Class<T> type) {
        try {
            return MAPPER.readValue(json, type);
        } catch (IOException e) {
            return null;
        }
    }

    public static String obj2Json(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (IOException e) {
            return "";
        }
    }
}
