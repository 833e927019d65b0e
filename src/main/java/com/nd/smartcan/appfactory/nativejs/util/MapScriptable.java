package com.nd.smartcan.appfactory.nativejs.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The data of an event and of its answer.
 */
public class MapScriptable<K, V> extends HashMap<K, V> {

    public MapScriptable() {
    }

    public MapScriptable(Map<? extends K, ? extends V> map) {
        super(map);
    }
}
