/*
 * Wraps one long key so it can be passed as an object.
 */
package com.nd.social.crush.event;

public class KeyHolder {
    private long key;

    public long getKey() {
        return key;
    }

    public KeyHolder(long key) {
        this.key = key;
    }
}
