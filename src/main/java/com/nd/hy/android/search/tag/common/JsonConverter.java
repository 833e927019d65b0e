/*
 * Retrofit converter built on Jackson that returns the raw response text when the target type is
 * String and otherwise parses JSON through the parent. Its constructor also lets the parser accept
 * unescaped control characters inside JSON strings.
 */
package com.nd.hy.android.search.tag.common;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.util.IOUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedInput;

/**
 * json 转换器
 */
public class JsonConverter extends JacksonConverter {
    public JsonConverter(ObjectMapper mapper) {
        super(mapper);
        // Mutates the given mapper itself, so the setting also applies wherever that mapper is
        // shared.
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // String targets skip JSON parsing, so a body of "abc" in quotes comes back with its
        // quotes included.
        if (String.class.equals(type)) {
            try {
                return IOUtils.readToString(body.in());
            } catch (IOException e) {
                throw new ConversionException(e);
            }
        }


        return super.fromBody(body, type);
    }
}
