/*
 * Reads one component's property map as text, boolean or int, returning the caller's default when
 * a key is missing or its value cannot be used.
 */
package com.nd.smartcan.appfactory.Config.Bean;

import java.util.Collections;
import java.util.Map;

/**
 * A component's properties; an unknown component has none.
 */
public class ConfigBean implements IConfigBean {
    private final Map<String, Object> mProperties;

    public ConfigBean(Map<String, Object> properties) {
        // A null map becomes an empty one, so every lookup returns its default.
        mProperties = properties == null ? Collections.<String, Object>emptyMap() : properties;
    }

    @Override
    public String getProperty(String key, String defaultValue) {
        Object value = mProperties.get(key);
        // Values that are not strings are turned into text; an Integer 5 gives "5".
        return value == null ? defaultValue : String.valueOf(value);
    }

    @Override
    public boolean getPropertyBool(String key, boolean defaultValue) {
        String value = getProperty(key, null);
        // An empty value gives the default, but any other text except "true" (in any case), such
        // as "yes", gives false.
        return value == null || value.isEmpty() ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    @Override
    public int getPropertyInt(String key, int defaultValue) {
        String value = getProperty(key, null);
        try {
            // " 42 " gives 42 after trimming; "4.2" or "abc" fails to parse and gives the default.
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
