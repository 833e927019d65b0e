package com.nd.ele.android.exp.data.common;

import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit.converter.JacksonConverter;

/**
 * json 转换器: request and response bodies through the given Jackson mapper.
 */
public class JsonConverter extends JacksonConverter {

    public JsonConverter(ObjectMapper mapper) {
        super(mapper);
    }
}
