/*
 * Carries the id of one crush action, for passing as an event.
 */
package com.nd.social.crush.event;

public class CrushEvent {
    private long id;

    public long getId() {
        return id;
    }

    public CrushEvent(long id) {
        this.id = id;
    }
}
