/*
 * Serialises any object to a JSON string through one shared Jackson ObjectMapper, and turns
 * Jackson's checked failure into an unchecked IllegalArgumentException.
 */
package com.nd.sdp.star.wallet.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Objects as JSON text, by their JSON names.
 */
public class FastJsonUtil {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static String obj2json(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
