package com.nd.smartcan.appfactory.utils;

import com.nd.smartcan.appfactory.component.ComponentEntry;

import java.util.HashMap;
import java.util.List;

/**
 * Picks the configuration of a language.
 */
public class ConfigUtils {

    /**
     * The entries of the language; the first language's when the map has none for it.
     */
    public static List<ComponentEntry> getComponentEntries(HashMap<String, List<ComponentEntry>> entriesByLanguage, String language) {
        List<ComponentEntry> entries = entriesByLanguage.get(language);
        return entries != null ? entries : entriesByLanguage.values().iterator().next();
    }
}
