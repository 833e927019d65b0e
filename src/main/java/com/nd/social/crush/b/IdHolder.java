package com.nd.social.crush.b;

/**
 * Holds one id set at construction. There is no setter.
 */
public class IdHolder {
    private long id;

    public long getId() {
        return id;
    }

    public IdHolder(long id) {
        this.id = id;
    }
}
