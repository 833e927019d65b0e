package com.nd.social.crush.b;

/**
 * Holds one uid set at construction. There is no setter.
 */
public class UidHolder {
    private long uid;

    public long getUid() {
        return uid;
    }

    public UidHolder(long uid) {
        this.uid = uid;
    }
}
