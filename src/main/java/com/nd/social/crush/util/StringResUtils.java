/*
 * Reads a string resource through AppFactory's application context, returning null when the lookup
 * throws.
 */
package com.nd.social.crush.util;

import com.nd.smartcan.appfactory.AppFactory;

public class StringResUtils {
    public static String getStringSafely(int id) {
        String value = null;
        try {
            value = AppFactory.instance().getApplicationContext().getString(id);
        } catch (Exception e) {
        }

        return value;
    }
}
