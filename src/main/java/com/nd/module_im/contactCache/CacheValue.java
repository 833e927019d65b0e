package com.nd.module_im.contactCache;

import android.util.Pair;

/**
 * A value of a contact cache: first is its key, second the contact.
 */
public class CacheValue<T> extends Pair<String, T> {
    public CacheValue(String key, T value) {
        super(key, value);
    }
}
