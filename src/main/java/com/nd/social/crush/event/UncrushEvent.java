/*
 * Carries the uid of a user whose crush was cancelled.
 */
package com.nd.social.crush.event;

public class UncrushEvent {
    private long uid;

    public long getUid() {
        return uid;
    }

    public UncrushEvent(long uid) {
        this.uid = uid;
    }
}
