/*
 * Parses strings to numbers or booleans, falling back to a default instead of throwing on bad
 * input.
 */
package com.nd.social.crush.util;

import com.nd.smartcan.commons.util.language.StringUtils;

public class ParseUtils {

    public static int parseIntOrDefault(String value, int defaultValue){
        int result = defaultValue;
        // Only plain digits pass, so "-5" and "+5" give the default. A digit string too large for
        // an int, such as "9999999999", still reaches Integer.valueOf and throws
        // NumberFormatException.
        if (!StringUtils.isEmpty(value) && StringUtils.isDigitsOnly(value)){
            result = Integer.valueOf(value);
        }
        return result;
    }

    public static long parseLongOrDefault(String value, long defaultValue){
        long result = defaultValue;
        if (!StringUtils.isEmpty(value) && StringUtils.isDigitsOnly(value)){
            result = Long.valueOf(value);
        }
        return result;
    }

    public static boolean parseBooleanOrDefault(String value, boolean defaultValue){
        boolean result = defaultValue;
        // Only exact lowercase "true" or "false" count; "TRUE" or "yes" give the default.
        if (!StringUtils.isEmpty(value)
                && (value.equals("true") || value.equals("false"))){
            result = Boolean.valueOf(value);
        }
        return result;
    }
}
