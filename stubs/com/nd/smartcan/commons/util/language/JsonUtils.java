package com.nd.smartcan.commons.util.language;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.stub.server.ServerClient;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Replacement of the vendor's JSON helpers (Jackson).
 */
public class JsonUtils {

    public static Map<String, Object> json2map(String json) throws IOException {
        return ServerClient.MAPPER.readValue(json, new TypeReference<Map<String, Object>>() {
        });
    }

    public static String obj2json(Object object) throws IOException {
        return ServerClient.MAPPER.writeValueAsString(object);
    }

    public static <T> T json2pojo(String json, Class<T> type) throws IOException {
        return ServerClient.MAPPER.readValue(json, type);
    }

    public static String list2jsonStr(List<?> list) throws IOException {
        return ServerClient.MAPPER.writeValueAsString(list);
    }
}
